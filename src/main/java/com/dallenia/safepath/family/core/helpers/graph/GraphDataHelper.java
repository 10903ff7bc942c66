package com.dallenia.safepath.family.core.helpers.graph;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.Log;

import androidx.core.content.g;
import androidx.work.impl.j0;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.m;
import com.github.mikephil.charting.components.o;
import com.github.mikephil.charting.components.p;
import com.github.mikephil.charting.components.q;
import com.github.mikephil.charting.components.r;
import com.github.mikephil.charting.components.s;
import com.github.mikephil.charting.utils.i;
import com.github.mikephil.charting.utils.j;
import com.dallenia.safepath.family.core.ColorRes;
import com.dallenia.safepath.family.core.StringIds;
import com.dallenia.safepath.family.core.fragment.ring.NullChecks;
import com.dallenia.safepath.family.core.geofence.AppUtils;

import dagger.hilt.android.internal.managers.l;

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

import kotlin.collections.w;
import kotlin.collections.y;
import kotlin.h;

public final class GraphDataHelper {

    /**
     * Builds x-axis labels and bar entries, oldest bar first. chronoUnit is fixed to DAYS, so 7
     * bars are built. Log keys are LocalDate and values are Double.
     */
    public static h buildChartData(l contextWrapper, LinkedHashMap log) {
        ChronoUnit chronoUnit = ChronoUnit.DAYS;
        NullChecks.checkNotNullParameter(chronoUnit, "chronoUnit");
        List labels = new ArrayList();
        ArrayList xVals = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        // Calendar field that each bar advances
        int value;
        // 2 is Calendar.MONTH, 7 is Calendar.DAY_OF_WEEK, and 6 is Calendar.DAY_OF_YEAR.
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

        int count;
        // Bars per unit: 12 for months, 7 for days, 5 for weeks.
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

        // DAYS starts 7 days back. MONTHS starts 11 months back, so the 12th bar is the current
        // month.
        int startOffset;
        if (chronoUnit == ChronoUnit.DAYS) {
            startOffset = -count;
        } else {
            startOffset = -(count - 1);
        }

        // WEEKS anchors on the weekday of the first log key. An empty log has no first key and
        // ends in a throw.
        if (chronoUnit == ChronoUnit.WEEKS) {
            Iterable keys = log.keySet();
            boolean isList = keys instanceof List;
            Object firstKey;
            if (isList) {
                firstKey = ((List) keys).get(0);
            } else {
                w missingElement = new w();
                if (isList) {
                    List keyList = (List) keys;
                    if (com.google.firebase.b.B(keyList) >= 0) {
                        firstKey = keyList.get(0);
                    } else {
                        missingElement.invoke(0);
                        throw null;
                    }
                } else {
                    Iterator keyIterator = keys.iterator();
                    if (keyIterator.hasNext()) {
                        firstKey = keyIterator.next();
                    } else {
                        missingElement.invoke(0);
                        throw null;
                    }
                }
            }

            // ISO weekday plus one matches Calendar numbering for Monday to Saturday; for example,
            // Monday 1 becomes 2. The calendar then steps back startOffset weeks (3 is
            // Calendar.WEEK_OF_YEAR), which is 4 weeks for 5 bars.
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
                // Month, day and period value are read before the week span is added, so they
                // describe the bar's first day.
                int month = calendar.get(2);
                int dayOfMonth = calendar.get(5);
                int periodValue = calendar.get(value);
                if (chronoUnit == ChronoUnit.WEEKS) {
                    // Moves to the span's last day for the end label. Together with the +1 below,
                    // each week bar advances 7 days.
                    calendar.add(value, 6);
                }

                int endDayOfMonth = calendar.get(5);
                // The last bar always gets the "today", "this month" or "this week" string instead
                // of a date label.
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
                    // Calendar months are 0-based and Month.of is 1-based, hence the +1. The month
                    // label is only the first letter of the short name.
                    if (value == 2) {
                        label = String.valueOf(Month.of(calendar.get(value) + 1)
                                .getDisplayName(TextStyle.SHORT, Locale.getDefault()).charAt(0));
                    } else {
                        String dayName = DayOfWeek.of(calendar.get(value)).getDisplayName(TextStyle.SHORT, Locale.getDefault());
                        NullChecks.checkNotNull(dayName);
                        int endIndex;
                        // Day names are cut to at most 3 characters.
                        if (dayName.length() > 3) {
                            endIndex = 3;
                        } else {
                            endIndex = dayName.length();
                        }

                        label = dayName.substring(0, endIndex);
                        NullChecks.checkNotNullExpression(label, "substring(...)");
                    }
                } else {
                    // A week from the 6th to the 12th gives the short month name, a newline, then
                    // "06 - 12". The newline makes BoldLabelRenderer draw two lines and selects
                    // the larger bottom offset.
                    String monthName = Month.of(month + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault());
                    NullChecks.checkNotNull(monthName);
                    monthName = monthName.substring(0, monthName.length() > 3 ? 3 : monthName.length());
                    NullChecks.checkNotNullExpression(monthName, "substring(...)");
                    StringBuilder builder = new StringBuilder();
                    builder.append(monthName);
                    builder.append("\n");
                    builder.append(androidx.core.provider.a.t(new Object[]{dayOfMonth}, 1, "%02d", "format(...)"));
                    builder.append(" - ");
                    builder.append(androidx.core.provider.a.t(new Object[]{endDayOfMonth}, 1, "%02d", "format(...)"));
                    label = builder.toString();
                }

                labels.add(label);
                switch (chronoUnit) {
                    case MONTHS: {
                        // The Calendar month is 0-based while the keys are 1-based, so +1 is
                        // needed to match.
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
                        // A week bar matches only a log date whose day of year equals the bar's
                        // first day.
                        Double periodScore = (Double) entries.get(periodValue);
                        if (periodScore != null) {
                            score = Float.valueOf((float) periodScore.doubleValue());
                            break;
                        }
                        score = null;
                        break;
                    }
                }

                // A period with no log entry gets a bar of 0.
                float barValue = score != null ? score : 0.0F;
                xVals.add(new com.github.mikephil.charting.data.c(index, barValue));
                // Advances one unit of the chosen field for the next bar.
                calendar.add(value, 1);
            } while (i < count);
        }

        return new h(labels, xVals);
    }


    /**
     * Sets up data, axes, renderers and styling. When overlayData is present, it becomes a data
     * set in the D_30 color, listed before the main one. Touch is disabled at the end.
     */
    public static void setupBarChart(BarChart chart, ArrayList xData, ArrayList yData, Integer barColorRes, ArrayList overlayData, float maxValue) {
        Object context = chart.getContext();
        NullChecks.checkNotNull(context);

        com.github.mikephil.charting.data.b dataSet = createBarDataSet(yData, barColorRes, (Context) context);
        int maxAxisValue = 10;
        // Rounds up to the next multiple of 10 strictly above maxValue: 73 gives 80, 80 gives 90,
        // and 0 gives 10.
        float roundedMax = (float) maxAxisValue - (maxValue % (float) maxAxisValue) + maxValue;
        com.github.mikephil.charting.data.a barData;
        if (overlayData != null) {
            List dataSets = com.google.firebase.b.H(new com.github.mikephil.charting.data.b[]{
                    createBarDataSet(overlayData, ColorRes.D_30, (Context) context), dataSet});
            barData = new com.github.mikephil.charting.data.a();
            // Bounds start inverted so the data sets define them
            barData.a = -3.4028235E38F;
            barData.b = Float.MAX_VALUE;
            barData.c = -3.4028235E38F;
            barData.d = Float.MAX_VALUE;
            barData.e = -3.4028235E38F;
            barData.f = Float.MAX_VALUE;
            barData.g = -3.4028235E38F;
            barData.h = Float.MAX_VALUE;
            barData.i = dataSets;
            barData.a();
            barData.j = 0.85F;
        } else {
            barData = new com.github.mikephil.charting.data.a(new com.github.mikephil.charting.data.b[]{dataSet});
        }

        p xAxis = chart.getXAxis();
        NullChecks.checkNotNull(xAxis);
        s yAxis = chart.getAxisRight();
        NullChecks.checkNotNull(yAxis);

        xAxis.c = i.c(2.0F);
        xAxis.F = o.BOTTOM;
        xAxis.f = new com.github.mikephil.charting.formatter.b(xData);
        // The label count is clamped to 2..25; for example, 1 label becomes 2 and 40 becomes 25.
        int labelCount = xData.size();
        if (labelCount > 25) {
            labelCount = 25;
        }
        xAxis.o = labelCount < 2 ? 2 : labelCount;
        xAxis.p = false;
        xAxis.j = i.c(1.0F);
        xAxis.q = false;
        float barWidth = 30.0F;
        // The value set below is the label count over 18 when there are fewer than 10 labels,
        // otherwise over 30. For example, 7 labels give about 0.39 and 12 give 0.4.
        if (xAxis.o < 10) {
            barWidth = 18.0F;
        }
        barData.j = (float) xAxis.o / barWidth;

        yAxis.f = new ZeroBlankAxisFormatter();
        yAxis.u = new DashPathEffect(new float[]{j0.m0((Context) context, 0.8F), j0.m0((Context) context, 5.0F)}, 0.0F);
        yAxis.h = i.c(0.8F);
        Object lock = g.a;
        yAxis.g = androidx.core.content.b.a((Context) context, ColorRes.D);
        yAxis.I = r.OUTSIDE_CHART;
        int ydivs = 10;

        // Raises the right axis value to at least 10 but never lowers a larger one.
        if (yAxis.o < ydivs) {
            yAxis.o = ydivs;
            yAxis.p = false;
        }

        // Fixes the axis range from 0 to roundedMax. The span is recomputed once the lower bound
        // is set to 0.
        yAxis.A = true;
        yAxis.B = roundedMax;
        yAxis.D = Math.abs(roundedMax - yAxis.C);
        yAxis.z = true;
        yAxis.C = 0.0F;
        yAxis.D = Math.abs(yAxis.B - yAxis.C);

        yAxis.r_2 = false;
        yAxis.e = androidx.core.content.b.a((Context) context, ColorRes.E);
        yAxis.b = i.c(14.0F);

        com.github.mikephil.charting.components.n averageLine = new com.github.mikephil.charting.components.n();
        averageLine.f = 0.0F;
        averageLine.g = 2.0F;
        averageLine.h = Color.rgb(237, 91, 91);
        averageLine.i = Paint.Style.FILL_AND_STROKE;
        averageLine.j = "";
        averageLine.k = m.RIGHT_TOP;
        averageLine.f = 0.0F;
        averageLine.g = i.c(2.0F);
        averageLine.h = androidx.core.content.b.a((Context) context, ColorRes.H);
        List limitLines = yAxis.v;
        limitLines.add(averageLine);
        // Only logs a warning; the line is still added.
        if (limitLines.size() > 6) {
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
        }

        chart.setData(barData);
        chart.setFitBars(true);
        chart.getLegend().a = false;
        chart.getAxisLeft().a = false;
        chart.getAxisLeft().q = false;

        // The same label is passed to BoldLabelRenderer below, so every label containing its text
        // is drawn bold.
        String lastLabel = (String) y.S0((List) xData);
        // Two-line labels need more room below the chart
        chart.setExtraBottomOffset(kotlin.text.s.G(lastLabel, "\n", false) ? 30.0F : 20.0F);

        com.github.mikephil.charting.animation.a animator = chart.getAnimator();
        j viewPortHandler = chart.getViewPortHandler();

        GraphBarRenderer transformedRenderer = new GraphBarRenderer(chart, animator, viewPortHandler);
        chart.setRenderer(transformedRenderer);

        xAxis.i_2 = androidx.core.content.b.a(chart.getContext(), ColorRes.D);
        xAxis.a(12.0F);

        float extra = j0.m0((Context) context, 24.0F);
        Context chartContext = chart.getContext();
        NullChecks.checkNotNullExpression(chartContext, "getContext(...)");
        j xViewPortHandler = chart.getViewPortHandler();
        NullChecks.checkNotNullExpression(xViewPortHandler, "getViewPortHandler(...)");
        com.github.mikephil.charting.utils.h leftTransformer = chart.f(q.LEFT);
        NullChecks.checkNotNullExpression(leftTransformer, "getTransformer(...)");
        chart.setXAxisRenderer(new BoldLabelRenderer(chartContext, xViewPortHandler, xAxis, leftTransformer, (String) y.S0(xData), extra));

        j yViewPortHandler = chart.getViewPortHandler();
        NullChecks.checkNotNullExpression(yViewPortHandler, "getViewPortHandler(...)");
        com.github.mikephil.charting.utils.h rightTransformer = chart.f(q.RIGHT);
        NullChecks.checkNotNullExpression(rightTransformer, "getTransformer(...)");
        chart.setRendererRightYAxis(new GraphYAxisRenderer(yViewPortHandler, yAxis, rightTransformer));

        com.github.mikephil.charting.components.c description = new com.github.mikephil.charting.components.c();
        description.f = "";
        description.e = androidx.core.content.b.a((Context) context, ColorRes.E);
        description.b = i.c(-20.0F);
        description.c = i.c(-24.0F);
        chart.setDescription(description);

        boolean touchEnabled = false;
        chart.setTouchEnabled(touchEnabled);
        chart.invalidate();
    }

    /**
     * With no colorRes, each bar gets its own color from its value. Otherwise one color covers the
     * whole set.
     */
    public static com.github.mikephil.charting.data.b createBarDataSet(ArrayList entries, Integer colorRes, Context context) {
        com.github.mikephil.charting.data.b dataSet = new com.github.mikephil.charting.data.b(entries, "graph");
        if (colorRes == null) {
            List list = new ArrayList();

            for (Object element : entries) {
                int color;
                float value = ((com.github.mikephil.charting.data.c) element).a;

                // The thresholds are strict: 80 and 79.5 get M, 60 gets O, and 59 or below gets L.
                if (value > 79) {
                    color = ColorRes.M;
                } else if (value > 59) {
                    color = ColorRes.O;
                } else {
                    color = ColorRes.L;
                }

                Object lock = g.a;
                color = androidx.core.content.b.a(context, color);
                list.add(color);
            }

            dataSet.a = list;
        } else {
            int color = colorRes;
            Object lock = g.a;
            color = androidx.core.content.b.a(context, color);
            // Creates the list if needed, then clears it so exactly one color remains.
            if (dataSet.a == null) {
                dataSet.a = new ArrayList<>();
            }

            dataSet.a.clear();
            dataSet.a.add(color);
        }

        dataSet.j = false;
        dataSet.e = false;
        dataSet.d = q.RIGHT;
        return dataSet;
    }

}
