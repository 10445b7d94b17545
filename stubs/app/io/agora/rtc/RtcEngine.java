/*
 * Stand-in for the Agora RTC SDK (io.agora.rtc, 3.x), which is not served and whose engine needs
 * native libraries and Agora's servers: a lone device. It joins the channel it is given and says
 * so, never sees a remote party, and reports its last-mile quality as unknown. Events come on the
 * main thread.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {

    /** The quality a lone device can report: unknown. */
    public static final int QUALITY_UNKNOWN = 0;
    private static final long LASTMILE_INTERVAL_MILLIS = 2000;

    private final IRtcEngineEventHandler handler;
    private final Handler events = new Handler(Looper.getMainLooper());
    private final Runnable lastmileReport = new Runnable() {
        @Override
        public void run() {
            handler.onLastmileQuality(QUALITY_UNKNOWN);
            events.postDelayed(this, LASTMILE_INTERVAL_MILLIS);
        }
    };

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /**
     * Does nothing here, unlike Agora, which frees the engine.
     */
    public static void destroy() {
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableLastmileTest() {
        events.post(lastmileReport);
        return 0;
    }

    public int disableLastmileTest() {
        events.removeCallbacks(lastmileReport);
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        // Always succeeds here, whatever the token, unlike Agora, which reports a bad token
        // through onError.
        events.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        events.removeCallbacksAndMessages(null);
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }
}
