/*
 * Builds and styles bar charts of per-period scores. buildChartData turns a map of dates to scores
 * into axis labels and bar entries over a fixed window counted back from the current date, and a
 * period with no score becomes a zero bar. Its result pair supplies the label list and entry list
 * that setupBarChart takes. setupBarChart wraps the entries in data sets from createBarDataSet,
 * which colours bars by score band or with one fixed colour. It then configures the axes and a
 * zero limit line and installs the custom bar, x-axis and y-axis renderers before redrawing with
 * touch turned off.
 */
package com.dallenia.safepath.family.core.helpers.graph;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.work.impl.j0;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dallenia.safepath.family.core.ColorRes;
import com.dallenia.safepath.family.core.StringIds;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.AppUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class GraphDataHelper {

    /**
     * chronoUnit is always DAYS in this method, so each switch takes its DAYS case: field 7, 7
     * bars, and entries keyed by day of week.
     */
    public static Pair buildChartData(Context contextWrapper, LinkedHashMap log) {
        ChronoUnit chronoUnit = ChronoUnit.DAYS;
        NullChecks.checkNotNullParameter(chronoUnit, "chronoUnit");
        List labels = new ArrayList();
        ArrayList xVals = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        // Calendar field that each bar advances
        int value;
        // The Calendar constants here are 2 for MONTH, 7 for DAY_OF_WEEK and 6 for DAY_OF_YEAR.
        switch (chronoUnit) {
            case MONTHS:
                value = 2;
                break;
            case DAYS:
                value = 7;
                break;
            default:
                value = 6;
        }

        // Bars per window: 12 months, 7 days or 5 weeks.
        int count;
        switch (chronoUnit) {
            case MONTHS:
                count = 12;
                break;
            case DAYS:
                count = 7;
                break;
            default:
                count = 5;
        }

        Map entries;
        // Re-keys the log by the period number the loop later looks up, so two dates in the same
        // month or on the same weekday collapse into one key and the later one in iteration order
        // wins.
        buildEntries:
        switch (chronoUnit) {
            case MONTHS:
                entries = new LinkedHashMap<Integer, Double>(AppUtils.growCapacity(log.size()));
                Iterator entryIterator = log.entrySet().iterator();

                while (true) {
                    if (!entryIterator.hasNext()) {
                        break buildEntries;
                    }

                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    entries.put(((LocalDate) entry.getKey()).getMonthValue(), entry.getValue());
                }
            case DAYS:
                entries = new LinkedHashMap<Integer, Double>(AppUtils.growCapacity(log.size()));
                entryIterator = log.entrySet().iterator();

                while (true) {
                    if (!entryIterator.hasNext()) {
                        break buildEntries;
                    }

                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    entries.put(((LocalDate) entry.getKey()).getDayOfWeek().getValue(), entry.getValue());
                }
            default:
                entries = new LinkedHashMap<Integer, Double>(AppUtils.growCapacity(log.size()));
                entryIterator = log.entrySet().iterator();

                while (true) {
                    if (!entryIterator.hasNext()) {
                        break buildEntries;
                    }

                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    entries.put(((LocalDate) entry.getKey()).getDayOfYear(), entry.getValue());
                }
        }

        // Days start count units back, 7 days before now. Other units start count-1 back so that
        // the current period is the last bar; for example, 12 months start 11 months back.
        int startOffset;
        if (chronoUnit == ChronoUnit.DAYS) {
            startOffset = -count;
        } else {
            startOffset = -(count - 1);
        }

        // For weeks, the calendar's day of week is set from the first log key's day plus one and
        // moved back by WEEK_OF_YEAR (field 3); an empty log throws IndexOutOfBoundsException.
        if (chronoUnit == ChronoUnit.WEEKS) {
            Iterable keys = log.keySet();
            boolean isList = keys instanceof List;
            Object firstKey;
            if (isList) {
                firstKey = ((List) keys).get(0);
            } else {
                if (isList) {
                    List keyList = (List) keys;
                    if (CollectionsKt.getLastIndex(keyList) >= 0) {
                        firstKey = keyList.get(0);
                    } else {
                        throw new IndexOutOfBoundsException("Collection doesn't contain element at index 0.");
                    }
                } else {
                    Iterator keyIterator = keys.iterator();
                    if (keyIterator.hasNext()) {
                        firstKey = keyIterator.next();
                    } else {
                        throw new IndexOutOfBoundsException("Collection doesn't contain element at index 0.");
                    }
                }
            }

            calendar.set(7, ((LocalDate) firstKey).getDayOfWeek().getValue() + 1);
            calendar.add(3, startOffset);
        } else {
            calendar.add(value, startOffset);
        }

        int i = 0;
        if (0 < count) {
            String label;
            Float score;
            do {
                int index = i++;
                // Month, day of month and period number are read before the week branch moves the
                // calendar 6 days forward, so a week label spans its first to its seventh day, and
                // the trailing add of 1 lands on the next week.
                int month = calendar.get(2);
                int dayOfMonth = calendar.get(5);
                int periodValue = calendar.get(value);
                if (chronoUnit == ChronoUnit.WEEKS) {
                    calendar.add(value, 6);
                }

                int endDayOfMonth = calendar.get(5);
                // The last bar gets a localised today, this month or this week string instead of a
                // date label.
                if (index == count - 1) {
                    int labelRes;
                    switch (chronoUnit) {
                        case MONTHS:
                            labelRes = StringIds.drive_score_this_month;
                            break;
                        case DAYS:
                            labelRes = StringIds.drive_score_today;
                            break;
                        default:
                            labelRes = StringIds.drive_score_this_week;
                    }

                    label = contextWrapper.getString(labelRes);
                    NullChecks.checkNotNullExpression(label, "getString(...)");
                } else if (chronoUnit != ChronoUnit.WEEKS) {
                    // Months use the first letter of the short name, e.g. J for January; days use
                    // the short name cut to at most three characters.
                    if (value == 2) {
                        label = String.valueOf(Month.of(calendar.get(value) + 1)
                                .getDisplayName(TextStyle.SHORT, Locale.getDefault()).charAt(0));
                    } else {
                        String dayName = DayOfWeek.of(calendar.get(value)).getDisplayName(TextStyle.SHORT, Locale.getDefault());
                        NullChecks.checkNotNull(dayName);
                        int endIndex;
                        if (dayName.length() > 3) {
                            endIndex = 3;
                        } else {
                            endIndex = dayName.length();
                        }

                        label = dayName.substring(0, endIndex);
                        NullChecks.checkNotNullExpression(label, "substring(...)");
                    }
                } else {
                    // Week labels have two lines, e.g. "Mar\n04 - 10", which BoldLabelRenderer
                    // draws stacked and for which setupBarChart leaves extra bottom room.
                    String monthName = Month.of(month + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault());
                    NullChecks.checkNotNull(monthName);
                    monthName = monthName.substring(0, monthName.length() > 3 ? 3 : monthName.length());
                    NullChecks.checkNotNullExpression(monthName, "substring(...)");
                    StringBuilder builder = new StringBuilder();
                    builder.append(monthName);
                    builder.append("\n");
                    builder.append(String.format("%02d", dayOfMonth));
                    builder.append(" - ");
                    builder.append(String.format("%02d", endDayOfMonth));
                    label = builder.toString();
                }

                labels.add(label);
                // Month lookups add 1 because the calendar's MONTH is 0-based while getMonthValue
                // is 1-based. Days look up the calendar's DAY_OF_WEEK directly in keys made from
                // DayOfWeek.getValue. Weeks use the day of year read before the 6-day shift.
                switch (chronoUnit) {
                    case MONTHS: {
                        Double monthScore = (Double) entries.get(calendar.get(value) + 1);
                        if (monthScore != null) {
                            score = Float.valueOf((float) monthScore.doubleValue());
                            break;
                        }
                        score = null;
                        break;
                    }
                    case DAYS: {
                        Double dayScore = (Double) entries.get(calendar.get(value));
                        if (dayScore != null) {
                            score = Float.valueOf((float) dayScore.doubleValue());
                            break;
                        }
                        score = null;
                        break;
                    }
                    default: {
                        Double periodScore = (Double) entries.get(periodValue);
                        if (periodScore != null) {
                            score = Float.valueOf((float) periodScore.doubleValue());
                            break;
                        }
                        score = null;
                        break;
                    }
                }

                // A missing score becomes a 0 bar, so the window always yields count entries whose
                // x equals the index.
                float barValue = score != null ? score : 0.0F;
                xVals.add(new BarEntry(index, barValue));
                calendar.add(value, 1);
            } while (i < count);
        }

        // Labels come first and bar entries second.
        return new Pair(labels, xVals);
    }


    /**
     * xData must not be empty: its last label sets the bottom offset and is the bold label, and
     * CollectionsKt.last throws on an empty list.
     */
    public static void setupBarChart(BarChart chart, ArrayList xData, ArrayList yData, Integer barColorRes, ArrayList overlayData, float maxValue) {
        Object context = chart.getContext();
        NullChecks.checkNotNull(context);

        BarDataSet dataSet = createBarDataSet(yData, barColorRes, (Context) context);
        int maxAxisValue = 10;
        // Raises the axis top to the next multiple of 10 above maxValue: 73 gives 10 - 3 + 73 =
        // 80, and 80 gives 90.
        float roundedMax = (float) maxAxisValue - (maxValue % (float) maxAxisValue) + maxValue;
        BarData barData;
        // The overlay set comes first in the list, ahead of the main set; the 0.85 width set here
        // is overwritten below by the width derived from the label count.
        if (overlayData != null) {
            List dataSets = CollectionsKt.listOf(new BarDataSet[]{
                    createBarDataSet(overlayData, ColorRes.D_30, (Context) context), dataSet});
            barData = new BarData(dataSets);
            barData.setBarWidth(0.85F);
        } else {
            barData = new BarData(new BarDataSet[]{dataSet});
        }

        XAxis xAxis = chart.getXAxis();
        NullChecks.checkNotNull(xAxis);
        YAxis yAxis = chart.getAxisRight();
        NullChecks.checkNotNull(yAxis);

        xAxis.setYOffset(2.0F);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xData));
        xAxis.setLabelCount(xData.size(), false);
        xAxis.setAxisLineWidth(1.0F);
        xAxis.setDrawGridLines(false);
        // Bar width is the label count over 18 below 10 labels, and over 30 otherwise: 7 labels
        // give about 0.39 and 12 labels give 0.4.
        float barWidth = 30.0F;
        if (xAxis.getLabelCount() < 10) {
            barWidth = 18.0F;
        }
        barData.setBarWidth((float) xAxis.getLabelCount() / barWidth);

        // Other ticks are truncated to whole numbers, so 45.7 shows as 45.
        yAxis.setValueFormatter(new ZeroBlankAxisFormatter());
        // The grid dash pattern alternates an on length from 0.8 and an off length from 5, both
        // passed through j0.m0.
        yAxis.setGridDashedLine(new DashPathEffect(new float[]{j0.m0((Context) context, 0.8F), j0.m0((Context) context, 5.0F)}, 0.0F));
        yAxis.setGridLineWidth(0.8F);
        yAxis.setGridColor(ContextCompat.getColor((Context) context, ColorRes.D));
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        int ydivs = 10;

        // Raises the y label count to at least 10 without forcing exact spacing.
        if (yAxis.getLabelCount() < ydivs) {
            yAxis.setLabelCount(ydivs, false);
        }

        yAxis.setAxisMaximum(roundedMax);
        yAxis.setAxisMinimum(0.0F);

        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(ContextCompat.getColor((Context) context, ColorRes.E));
        yAxis.setXOffset(14.0F);

        // Draws a 2-wide line at y = 0, the axis minimum set above.
        LimitLine averageLine = new LimitLine(0.0F);
        averageLine.setLineWidth(2.0F);
        averageLine.setLineColor(ContextCompat.getColor((Context) context, ColorRes.H));
        // Over 6 lines only logs a warning; the line is still added.
        yAxis.addLimitLine(averageLine);

        chart.setData(barData);
        chart.setFitBars(true);
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);

        String lastLabel = (String) CollectionsKt.last((List) xData);
        // Two-line labels need more room below the chart
        chart.setExtraBottomOffset(StringsKt.contains(lastLabel, "\n", false) ? 30.0F : 20.0F);

        com.github.mikephil.charting.animation.ChartAnimator animator = chart.getAnimator();
        ViewPortHandler viewPortHandler = chart.getViewPortHandler();

        GraphBarRenderer transformedRenderer = new GraphBarRenderer(chart, animator, viewPortHandler);
        chart.setRenderer(transformedRenderer);

        xAxis.setAxisLineColor(ContextCompat.getColor(chart.getContext(), ColorRes.D));
        xAxis.setTextSize(12.0F);

        // Passed to BoldLabelRenderer as both the x-axis line extension and, halved, the downward
        // shift of single-line labels.
        float extra = j0.m0((Context) context, 24.0F);
        Context chartContext = chart.getContext();
        NullChecks.checkNotNullExpression(chartContext, "getContext(...)");
        ViewPortHandler xViewPortHandler = chart.getViewPortHandler();
        NullChecks.checkNotNullExpression(xViewPortHandler, "getViewPortHandler(...)");
        Transformer leftTransformer = chart.getTransformer(YAxis.AxisDependency.LEFT);
        NullChecks.checkNotNullExpression(leftTransformer, "getTransformer(...)");
        // The last x label is passed as the text BoldLabelRenderer checks each label against to
        // decide on bold.
        chart.setXAxisRenderer(new BoldLabelRenderer(chartContext, xViewPortHandler, xAxis, leftTransformer, (String) CollectionsKt.last(xData), extra));

        ViewPortHandler yViewPortHandler = chart.getViewPortHandler();
        NullChecks.checkNotNullExpression(yViewPortHandler, "getViewPortHandler(...)");
        Transformer rightTransformer = chart.getTransformer(YAxis.AxisDependency.RIGHT);
        NullChecks.checkNotNullExpression(rightTransformer, "getTransformer(...)");
        chart.setRendererRightYAxis(new GraphYAxisRenderer(yViewPortHandler, yAxis, rightTransformer));

        Description description = new Description();
        description.setText("");
        description.setTextColor(ContextCompat.getColor((Context) context, ColorRes.E));
        description.setXOffset(-20.0F);
        description.setYOffset(-24.0F);
        chart.setDescription(description);

        boolean touchEnabled = false;
        // With touch off the chart cannot be dragged, zoomed or highlighted; invalidate then
        // redraws it with all the settings above.
        chart.setTouchEnabled(touchEnabled);
        chart.invalidate();
    }

    /**
     * Colours are assigned to entries in order, so the list built below holds one colour per
     * entry.
     */
    public static BarDataSet createBarDataSet(ArrayList entries, Integer colorRes, Context context) {
        BarDataSet dataSet = new BarDataSet(entries, "graph");
        if (colorRes == null) {
            List list = new ArrayList();

            for (Object element : entries) {
                int color;
                float value = ((BarEntry) element).getY();

                // Score bands are above 79, above 59 and the rest, so 80 falls in the first, 60 in
                // the second and 59 in the third.
                if (value > 79) {
                    color = ColorRes.M;
                } else if (value > 59) {
                    color = ColorRes.O;
                } else {
                    color = ColorRes.L;
                }

                color = ContextCompat.getColor(context, color);
                list.add(color);
            }

            dataSet.setColors(list);
        } else {
            int color = colorRes;
            color = ContextCompat.getColor(context, color);
            // Clears the colours so exactly one color remains.
            dataSet.setColor(color);
        }

        // Values and highlighting are off, and bars use the right axis, which setupBarChart
        // configures while it disables the left one.
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return dataSet;
    }

}
