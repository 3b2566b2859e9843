/*
 * Shows a timed launch screen in which four remembered Animatable values drive the logo's fade and
 * scale, a heartbeat line that draws itself from left to right, the wordmark's fade and rise, and
 * a bottom credit's fade. One LaunchedEffect starts each animation after its own delay and then
 * calls onDone once SHOW_MS has passed, while a tap anywhere calls onDone sooner. HeartbeatLine
 * takes the pulse progress and draws that fraction of a fixed path.
 */
@file:JvmName("SplashKt")

package com.zenvavio.netscan.ui

import android.graphics.PathMeasure
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.Path as ComposePath
import com.zenvavio.netscan.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The last animation (the credit) ends at 1400 + 600 = 2000 ms, so the finished screen is held for
 * 200 ms before onDone.
 */
private const val SHOW_MS = 2200L

@Composable
fun Splash(onDone: () -> Unit) {
    // The Animatables are remembered so their progress survives recomposition, and each one runs
    // from 0 to 1.
    val logoAlpha = remember { Animatable(0f) }
    val pulse = remember { Animatable(0f) }
    val wordAlpha = remember { Animatable(0f) }
    val creditAlpha = remember { Animatable(0f) }

    // With a Unit key the effect starts once when the splash enters composition. The child
    // launches run in parallel, so the timeline is logo 0–700 ms, pulse 500–1400 ms, wordmark
    // 1000–1600 ms and credit 1400–2000 ms.
    LaunchedEffect(Unit) {
        launch { logoAlpha.animateTo(1f, tween(700, easing = FastOutSlowInEasing)) }
        launch { delay(500); pulse.animateTo(1f, tween(900, easing = LinearEasing)) }
        launch { delay(1000); wordAlpha.animateTo(1f, tween(600)) }
        launch { delay(1400); creditAlpha.animateTo(1f, tween(600)) }
        delay(SHOW_MS)
        onDone()
    }

    Box(
        modifier = Modifier.fillMaxSize().background(splashBg)
            .networkPattern(darkTokens.pattern)
            // Tapping anywhere skips the splash
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onDone() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
                modifier = Modifier
                    .size(128.dp)
                    .graphicsLayer {
                        // The logo scales with its alpha from 0.7 to 1.0, so at an alpha of 0.5
                        // the scale is 0.85.
                        val s = logoAlpha.value * 0.3f + 0.7f
                        scaleX = s
                        scaleY = s
                        alpha = logoAlpha.value
                    }
            )
            Spacer(Modifier.height(20.dp))
            // pulse.value is read during composition, so the line recomposes and redraws on every
            // animation frame.
            HeartbeatLine(pulse.value)
            Spacer(Modifier.height(16.dp))
            Column(
                modifier = Modifier.graphicsLayer {
                    alpha = wordAlpha.value
                    // The wordmark starts 8 dp below its place and rises as it fades in; at an
                    // alpha of 0.5 it is offset by 4 dp.
                    translationY = density * 8 * (1f - wordAlpha.value)
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "ACME",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 4.2.sp
                )
                Text(
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.White)) { append("Net") }
                        withStyle(SpanStyle(color = brandCyan)) { append("Scan") }
                    },
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Text(
            "Made by Acme Labs",
            color = darkTokens.muted,
            fontSize = 12.sp,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp)
                .graphicsLayer { alpha = creditAlpha.value }
        )
    }
}

@Composable
private fun HeartbeatLine(fraction: Float) {
    Canvas(Modifier.width(240.dp).height(24.dp)) {
        // The path is laid out in 240 by 24 design units, and u scales those units to the real
        // canvas width, so the spike keeps its shape at any size.
        val u = size.width / 240f
        val path = ComposePath().apply {
            // The line is flat at the vertical middle (12), with one spike that goes up to 3, down
            // to 21 and up to 7 before it returns to flat.
            moveTo(0f, 12 * u)
            lineTo(80 * u, 12 * u); lineTo(92 * u, 12 * u); lineTo(100 * u, 3 * u)
            lineTo(110 * u, 21 * u); lineTo(119 * u, 7 * u); lineTo(126 * u, 12 * u)
            lineTo(240 * u, 12 * u)
        }
        // Draw only the leading part of the line, up to the given fraction of its length
        val pm = PathMeasure(path.asAndroidPath(), false)
        val seg = ComposePath()
        // getSegment copies the first fraction of the path's total length into seg and starts it
        // with a moveTo. A fraction of 0.5 draws the first 120 units, and 0 draws nothing.
        pm.getSegment(0f, pm.length * fraction, seg.asAndroidPath(), true)
        drawPath(
            seg,
            brandCyan,
            style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
        )
    }
}
