package com.norvavio.excellentclass;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's media session service does nothing, so a MediaController's transport controls
 * never reach the MediaSession and metadata set on a session never reaches its controllers. These
 * shadows join the two within the process, as the system's session service does on a device.
 * Installed for every test in robolectric.properties.
 */
public final class MediaSessionBridge {

    private static final List<MediaSession> SESSIONS = new ArrayList<>();
    private static final List<MediaController> CONTROLLERS = new ArrayList<>();

    private MediaSessionBridge() {
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        private MediaSession session;
        private MediaMetadata metadata;

        @Implementation
        @Override
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            SESSIONS.add(session);
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            for (MediaController controller : new ArrayList<>(CONTROLLERS)) {
                if (controller.getSessionToken().equals(session.getSessionToken())) {
                    ShadowMediaController shadow = Shadow.extract(controller);
                    shadow.setMetadata(metadata);
                    shadow.executeOnMetadataChanged(metadata);
                }
            }
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject
        private MediaController controller;

        @Implementation
        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            CONTROLLERS.add(controller);
            for (MediaSession session : SESSIONS) {
                if (session.getSessionToken().equals(token)) {
                    setMetadata(((Session) Shadow.extract(session)).metadata);
                }
            }
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Transport {
        @RealObject
        private MediaController.TransportControls controls;

        private MediaSession.CallbackStub session() {
            MediaController controller = ReflectionHelpers.getField(controls, "this$0");
            for (MediaSession session : SESSIONS) {
                if (session.getSessionToken().equals(controller.getSessionToken())) {
                    return ReflectionHelpers.getField(session, "mCbStub");
                }
            }
            throw new IllegalStateException("no session for this controller");
        }

        private static String caller() {
            return RuntimeEnvironment.getApplication().getPackageName();
        }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            session().onPlayFromMediaId(caller(), Process.myPid(), Process.myUid(), mediaId, extras);
        }

        @Implementation
        protected void play() {
            session().onPlay(caller(), Process.myPid(), Process.myUid());
        }

        @Implementation
        protected void pause() {
            session().onPause(caller(), Process.myPid(), Process.myUid());
        }

        @Implementation
        protected void stop() {
            session().onStop(caller(), Process.myPid(), Process.myUid());
        }

        @Implementation
        protected void seekTo(long position) {
            session().onSeekTo(caller(), Process.myPid(), Process.myUid(), position);
        }
    }
}
