/*
 * Draws labelled metric cards whose line charts show a rolling window of samples. ChartCard stacks
 * a header row with the title and a caller-supplied current-value composable, a 120 dp chart box,
 * a time-axis row and a footer. It passes lines, low and high unchanged to LineChart. LineChart
 * places each series on a fixed 60-slot x axis and scales its values between low and high.
 */
package com.zenvavio.netscan.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

/** Card with a title, the current value, a line chart with range labels and a footer. */
@Composable
fun ChartCard(
    title: String,
    legend: @Composable () -> Unit,
    series: List<ChartLine>,
    min: Float,
    max: Float,
    maxLabel: String,
    minLabel: String,
    caption: String,
) {
    val t = LocalTokens.current
    NetCard {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weighted column takes the spare width, so legend() is pushed to the row's right
            // edge.
            Column(Modifier.weight(1f)) {
                SectionLabel(title)
            }
            legend()
        }
        Box(Modifier.fillMaxWidth().height(120.dp).padding(top = 4.dp)) {
            LineChart(lines = series, low = min, high = max, modifier = Modifier.fillMaxSize())
            // The Box stacks these labels on top of the canvas, at its top-left and bottom-left
            // corners.
            Text(maxLabel, Modifier.align(Alignment.TopStart), color = t.muted, fontSize = 10.sp)
            Text(minLabel, Modifier.align(Alignment.BottomStart), color = t.muted, fontSize = 10.sp)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // These captions fit the 60-slot window in LineChart only if samples are one second
            // apart.
            Text("60 s ago", color = t.muted, fontSize = 10.sp)
            Text("now", color = t.muted, fontSize = 10.sp)
        }
        Text(caption, color = t.muted, fontSize = 12.sp)
    }
}

/** Grid lines, one polyline per series and a dot on each series' latest point. */
@Composable
fun LineChart(
    lines: List<ChartLine>,
    low: Float,
    high: Float,
    modifier: Modifier = Modifier,
) {
    val t = LocalTokens.current
    Canvas(modifier = modifier) {
        val padding = 6.dp.toPx()
        val w = size.width
        val h = size.height
        val innerH = h - 2 * padding
        // The range is floored at 0.0001 so the division never hits zero; with low = high = 5
        // every value maps to the bottom line.
        val range = (high - low).takeIf { it > 0.0001f } ?: 0.0001f

        // i = 0, 1, 2 gives grid lines at the top, middle and bottom of the padded area.
        for (i in 0..2) {
            val y = padding + (h - 2 * padding) * i / 2f
            drawLine(
                color = t.line,
                start = Offset(0f, y),
                end = Offset(w, y),
                strokeWidth = 1.dp.toPx(),
            )
        }

        // Series are right-aligned in a 60-sample window; a null value breaks the line.
        val maxPoints = 60
        lines.forEach { chart ->
            val vals = chart.values
            if (vals.isEmpty()) return@forEach
            // The series is right-aligned: 10 values give start 50, so the first x is 50w/59 and
            // the last is exactly w. More than 60 values make start negative, which places the
            // oldest points left of the canvas.
            val start = maxPoints - vals.size
            var lastOffset: Offset? = null
            val path = Path()
            var started = false
            vals.forEachIndexed { index, value ->
                if (value == null) {
                    // The next non-null value starts a new subpath with moveTo, which leaves a gap
                    // at the null.
                    started = false
                    return@forEachIndexed
                }
                val x = (start + index) * w / (maxPoints - 1)
                // The y axis is inverted: high maps to padding (the top) and low to padding +
                // innerH. coerceIn throws if low > high.
                val y = padding + innerH -
                    ((value.coerceIn(low, high) - low) / range) * innerH
                if (!started) {
                    path.moveTo(x, y)
                    started = true
                } else {
                    path.lineTo(x, y)
                }
                lastOffset = Offset(x, y)
            }
            drawPath(
                path = path,
                color = chart.color,
                style = Stroke(
                    width = 2.dp.toPx(),
                    cap = StrokeCap.Round,
                    join = StrokeJoin.Round,
                ),
            )
            // lastOffset holds the last non-null point, so a series of all nulls draws neither a
            // line nor a dot.
            lastOffset?.let { end ->
                drawCircle(
                    color = chart.color,
                    radius = 3.5.dp.toPx(),
                    center = Offset(end.x, end.y),
                )
            }
        }
    }
}
