/*
 * Chooses and builds a video player: a SwitchPlayer when the external player is enabled and the
 * caller both supports and allows switching, otherwise a SystemPlayer, which is also the fallback
 * if construction throws. The kind chosen is kept in the static playerType. A combined type code
 * is then derived from the selection inputs and the built player, and reported only when it
 * differs from the last reported code. All state is static and shared across calls.
 */
package com.kwad.sdk.core.video.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.report.ReportDispatcher;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.ExceptionReporter;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.utils.PlayerTypeUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

/**
 * 播放器选择器，系统播放器/自研播放器
 */
public final class PlayerSelector {
    private static final AtomicBoolean initFlag =
            new AtomicBoolean(false);
    private static final AtomicBoolean externalEnabled =
            new AtomicBoolean(false);
    private static AtomicBoolean switchFlag;
    private static int playerType;
    /**
     * Starting at -1 makes the first createPlayer call report its code, unless the resolved code
     * is itself -1.
     */
    private static int lastReportedType = -1;
    /**
     * Only the first construction failure is sent to ExceptionReporter; later failures are only
     * logged.
     */
    private static boolean exceptionReported;

    /**
     * The flag is created set to true on the first call; later calls read its current value.
     */
    private static boolean isSwitchEnabled() {
        if (switchFlag != null) {
            return switchFlag.get();
        }
        switchFlag = new AtomicBoolean(true);
        return switchFlag.get();
    }

    public static VideoPlayer createPlayer(
            @NonNull final Context context,
            final boolean isAdPlay,
            final boolean isSupportSwitch,
            final boolean isEnableSystemPlayer,
            final int playVideoSource) {
        BaseVideoPlayer videoPlayer;
        boolean switchError = false;
        try {
            // All three conditions must hold for the switch player; if any is false the system
            // player is built.
            if (isExternalEnabled() && isSupportSwitch && isSwitchEnabled()) {
                LogDispatcher.i(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                SwitchPlayer switchPlayer = new SwitchPlayer(playVideoSource);
                videoPlayer = switchPlayer;
                // A value of 2 marks a SwitchPlayer and 1 a SystemPlayer; getPlayerType returns
                // whatever the latest call set.
                playerType = 2;
                switchPlayer.setAdPlay(isAdPlay);
            } else {
                LogDispatcher.i(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
                videoPlayer = new SystemPlayer();
                playerType = 1;
            }
        } catch (Throwable e) {
            LogDispatcher.e(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), e);
            if (!exceptionReported) {
                exceptionReported = true;
                ExceptionReporter.gatherException(e);
            }
            videoPlayer = new SystemPlayer();
            playerType = 1;
            switchError = true;
        }
        // The null check keeps a missing AppContextService from throwing; isExternal is then
        // false.
        boolean isExternal = ServiceProvider.get(AppContextService.class) != null
                && ServiceProvider.get(AppContextService.class).getIsExternal();
        // The flags and the built player's media player type are folded into one code, which is
        // logged in binary.
        int type = PlayerTypeUtils.resolve(
                isExternalEnabled(),
                isExternal,
                isSupportSwitch,
                isSwitchEnabled(),
                switchError,
                isEnableSystemPlayer,
                videoPlayer.getMediaPlayerType()
        );
        LogDispatcher.verboseRaw(StringDecoder.decode("", "") + Integer.toBinaryString(type));
        // Reporting only on change means repeated creations that resolve to the same code send a
        // single event.
        if (lastReportedType != type) {
            lastReportedType = type;
            reportPlayerType(type);
        }
        return videoPlayer;
    }

    private static void reportPlayerType(int type) {
        ReportEvent reportEvent = new ReportEvent(10212L);
        reportEvent.playerType = type;
        ReportDispatcher.report(reportEvent);
    }

    /**
     * 获取播放器类型
     *
     * @return 播放器类型
     */
    public static int getPlayerType() {
        return playerType;
    }

    /**
     * 是否自研播放器
     */
    private static boolean isExternalEnabled() {
        // FrameworkConfig.forceExternal enables the external path even while externalEnabled is
        // false.
        return externalEnabled.get() || FrameworkConfig.forceExternal;
    }
}
