/*
 * Checks GraphDataHelper's bar-chart path. buildChartData turns a date-to-value map into seven
 * labels and entries, setupBarChart configures a BarChart with them, and drawing the chart into
 * RecordingCanvas captures each text with its paint colour and each bar's colour for the
 * assertions. Separate tests cover ZeroBlankAxisFormatter and the single-colour case of
 * createBarDataSet.
 */
package com.dallenia.safepath.family.core.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.dallenia.safepath.family.core.ColorRes;
import com.dallenia.safepath.family.core.helpers.graph.GraphDataHelper;
import com.dallenia.safepath.family.core.helpers.graph.ZeroBlankAxisFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
public class GraphDataHelperTest {
    /** Records the texts drawn, with the colour of each, and the bar colours. */
    static class RecordingCanvas extends Canvas {
        /**
         * Keyed by text in insertion order, so a text drawn twice keeps only its last colour.
         */
        final Map<String, Integer> texts = new LinkedHashMap<>();
        final List<Integer> rectColors = new ArrayList<>();

        RecordingCanvas() {
            // A real bitmap backs the canvas, so Canvas calls that are not overridden still have
            // somewhere to draw; 700 by 400 matches the layout below.
            super(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // super is not called, so nothing reaches the bitmap; the call is only recorded.
            texts.put(text, paint.getColor());
        }

        @Override
        public void drawRect(float left, float top, float right, float bottom, Paint paint) {
            rectColors.add(paint.getColor());
        }
    }

    // seven days of data, today's label bold (in its own colour), zero labels blank.
    @Test
    public void sevenDayChartBoldsTodayAndBlanksZero() {
        Application app = RuntimeEnvironment.getApplication();
        LinkedHashMap<LocalDate, Double> log = new LinkedHashMap<>();
        // Only two of the seven days have values: today ends at index 6, yesterday at index 5, and
        // the days with no entry become zero bars, as index 0 shows.
        log.put(LocalDate.now(), 42.0);
        log.put(LocalDate.now().minusDays(1), 85.0);

        Pair chartData = GraphDataHelper.buildChartData(app, log);
        // The Pair is read with raw types, and both halves are copied into the ArrayLists that
        // setupBarChart takes.
        ArrayList labels = new ArrayList((List) chartData.getFirst());
        ArrayList entries = new ArrayList((List) chartData.getSecond());
        assertEquals(7, labels.size());
        assertEquals("Today", labels.get(6));
        assertEquals(42f, ((BarEntry) entries.get(6)).getY(), 0f);
        assertEquals(85f, ((BarEntry) entries.get(5)).getY(), 0f);
        assertEquals(0f, ((BarEntry) entries.get(0)).getY(), 0f);

        BarChart chart = new BarChart(app);
        // With 85 as the last argument, the checks below expect an axis that runs to 90.
        GraphDataHelper.setupBarChart(chart, labels, entries, null, null, 85f);
        // Gives the view its bounds before draw; a view that has not been laid out has zero size.
        chart.layout(0, 0, 700, 400);
        RecordingCanvas canvas = new RecordingCanvas();
        chart.draw(canvas);

        // Bold labels are drawn in C, the others in E.
        assertEquals((Integer) ContextCompat.getColor(app, ColorRes.C), canvas.texts.get("Today"));
        // labels.get(0) is the oldest day's label, which is not bold, so its recorded colour
        // differs from today's.
        assertEquals((Integer) ContextCompat.getColor(app, ColorRes.E), canvas.texts.get(labels.get(0)));
        // The axis runs 0..90: its top is labelled, its zero is not.
        assertTrue(canvas.texts.containsKey("90"));
        // A "0" label would be recorded if the axis formatter did not blank zero.
        assertFalse(canvas.texts.containsKey("0"));
        // Colours by value: 85 gets M, 42 gets L.
        assertTrue(canvas.rectColors.contains(ContextCompat.getColor(app, ColorRes.M)));
        assertTrue(canvas.rectColors.contains(ContextCompat.getColor(app, ColorRes.L)));
    }

    @Test
    public void zeroBlankFormatterTruncatesOtherValues() {
        ZeroBlankAxisFormatter formatter = new ZeroBlankAxisFormatter();
        assertEquals("", formatter.getFormattedValue(0f));
        // 9.9 becomes "9", so the value is truncated, not rounded.
        assertEquals("9", formatter.getFormattedValue(9.9f));
    }

    @Test
    public void oneColourForTheWholeSetWhenGiven() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0, 90f));
        entries.add(new BarEntry(1, 10f));
        int color = ContextCompat.getColor(app, ColorRes.D);
        // The bars are 90 and 10, yet passing a colour resource gives a list with one colour for
        // the whole set.
        assertEquals(List.of(color), GraphDataHelper.createBarDataSet(entries, ColorRes.D, app).getColors());
    }
}
