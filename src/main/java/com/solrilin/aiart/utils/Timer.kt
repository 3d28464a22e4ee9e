/*
 * Drives interstitial ads with a one-minute countdown that ticks every second. Each tick checks
 * whether the main screen has been shown for longer than the configured feed threshold. onFinish
 * starts the countdown again, so it keeps repeating until isCancelTimer returns true or the show
 * counter passes its cap. The caller's lambdas decide the screen state, and init must run before
 * start or cancel have any effect.
 */
package com.solrilin.aiart.utils

import android.content.Context
import android.os.CountDownTimer
import unnamed.AppSettings
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class Timer {
    private var countDownTimer: CountDownTimer? = null

    internal val numberFailedShowAds = AtomicInteger(0)
    /**
     * Long.MAX_VALUE means no main-screen visit is being timed yet.
     */
    internal var lastTimeDisplayMainFragment: Long = Long.MAX_VALUE

    fun init(
        context: Context,
        isCancelTimer: () -> Boolean,
        isMainFragment: () -> Boolean,
        showInterstitialAds: () -> Unit,
    ) {
        val time = AppSettings.adsConfigs(context).interstitialAdsThreshold
            ?.atFeed
        // A missing or non-positive threshold leaves countDownTimer null, so startCountDownTimer
        // and cancelCountDownTimer then do nothing.
        if (time == null || time <= 0) return

        countDownTimer = object : CountDownTimer(
            TIME_DURATION_CHECK_SCREEN_STATUS,
            TIME_DURATION_CHECK_SCREEN_STATUS_INTERVAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                if (isCancelTimer()) {
                    cancelCountDownTimer()
                    return
                }

                if (isMainFragment()) {
                    val currentSystemTime = System.currentTimeMillis()
                    // The first tick on the main screen only records the start time.
                    if (lastTimeDisplayMainFragment == Long.MAX_VALUE) {
                        lastTimeDisplayMainFragment = currentSystemTime
                    } else {
                        val delta = currentSystemTime - lastTimeDisplayMainFragment
                        // Condition to show ads when the user has stayed on the screen long enough
                        val isEngaged = delta > TimeUnit.SECONDS.toMillis(time.toLong())
                        if (isEngaged) {
                            showInterstitialAds()
                            // The counter goes up on every show call. With MAX_TIME_SHOW_ADS at 5,
                            // the sixth call cancels the timer.
                            val numberFailed = numberFailedShowAds.incrementAndGet()
                            if (numberFailed > MAX_TIME_SHOW_ADS) {
                                cancelCountDownTimer()
                            }
                        }
                    }
                } else {
                    // Leaving the main screen clears the timestamp, so a later visit starts timing
                    // from zero.
                    lastTimeDisplayMainFragment = Long.MAX_VALUE
                }
            }

            override fun onFinish() {
                if (isCancelTimer()) {
                    cancelCountDownTimer()
                    return
                }

                // Restarting here makes the countdown cycle indefinitely.
                startCountDownTimer()
            }
        }

        startCountDownTimer()
    }

    fun cancelCountDownTimer() {
        // runCatching swallows any exception from cancel. Setting the field to null stops onFinish
        // and later start calls from reusing this timer.
        runCatching {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    fun startCountDownTimer() {
        runCatching {
            countDownTimer?.start()
        }
    }

    companion object {
        private val TIME_DURATION_CHECK_SCREEN_STATUS = TimeUnit.MINUTES.toMillis(1)
        private val TIME_DURATION_CHECK_SCREEN_STATUS_INTERVAL = TimeUnit.SECONDS.toMillis(1)

        const val MAX_TIME_SHOW_ADS = 5
    }
}
