package com.norvavio.excellentclass;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.ISessionManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Process;
import android.view.KeyEvent;

import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for Android's media session service (the system server's part of every MediaSession),
 * which Robolectric does not run: there a session's controllers reach an empty stand-in, so transport
 * controls, playback state, metadata and controller callbacks go nowhere. {@link #install()} puts an
 * in-process one in its place, doing what the system does: a session keeps the state,
 * metadata, extras and launch intent it is given and tells its controllers' callbacks of each change;
 * controllers read them back; transport controls, commands and media buttons go to the session's
 * callback. Controllers run their own code for this ({@link RealController}, set in
 * robolectric.properties), not Robolectric's shadow, which answers only what a test sets.
 */
public final class MediaSessionSystem {

    /** Lets android.media.session.MediaController run as on a device. */
    @Implements(MediaController.class)
    public static class RealController {
    }

    private interface Call {
        Object run(String name, Object[] args) throws Exception;
    }

    private MediaSessionSystem() {
    }

    /**
     * Puts the service behind the application's MediaSessionManager (which services share), in place
     * of the empty one Robolectric gives it; sessions made afterwards use it.
     */
    public static void install() {
        Context app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(app.getSystemService(Context.MEDIA_SESSION_SERVICE), "mService",
                proxy(ISessionManager.class, (name, args) -> "createSession".equals(name)
                        ? new Session((String) args[0], (ISessionCallback) args[1], (String) args[2]).session : null));
    }

    @SuppressWarnings("unchecked")
    private static <T extends IInterface> T proxy(Class<T> type, Call call) {
        Binder binder = new Binder();
        T proxy = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            Object[] a = args == null ? new Object[0] : args;
            switch (method.getName()) {
                case "asBinder":
                    return binder;
                case "equals":
                    return self == a[0];
                case "hashCode":
                    return System.identityHashCode(self);
                case "toString":
                    return type.getSimpleName() + " stand-in";
                default:
                    Object result = call.run(method.getName(), a);
                    Class<?> returns = method.getReturnType();
                    return result != null || !returns.isPrimitive() || returns == void.class
                            ? result : Array.get(Array.newInstance(returns, 1), 0);
            }
        });
        binder.attachInterface(proxy, type.getName());
        return proxy;
    }

    private static final class Session {
        final String packageName;
        final ISessionCallback callback;
        final String tag;
        final List<ISessionControllerCallback> listeners = new CopyOnWriteArrayList<>();
        MediaMetadata metadata;
        PlaybackState state;
        Bundle extras;
        PendingIntent launch;
        long flags;
        final ISessionController controller = proxy(ISessionController.class, this::control);
        final ISession session = proxy(ISession.class, this::change);

        Session(String packageName, ISessionCallback callback, String tag) {
            this.packageName = packageName;
            this.callback = callback;
            this.tag = tag;
        }

        /** The session's side: what it publishes. */
        private Object change(String name, Object[] a) throws Exception {
            switch (name) {
                case "getController":
                    return controller;
                case "setMetadata":
                    metadata = (MediaMetadata) a[0];
                    for (ISessionControllerCallback l : listeners) {
                        l.onMetadataChanged(metadata);
                    }
                    break;
                case "setPlaybackState":
                    state = (PlaybackState) a[0];
                    for (ISessionControllerCallback l : listeners) {
                        l.onPlaybackStateChanged(state);
                    }
                    break;
                case "setExtras":
                    extras = (Bundle) a[0];
                    for (ISessionControllerCallback l : listeners) {
                        l.onExtrasChanged(extras);
                    }
                    break;
                case "setLaunchPendingIntent":
                    launch = (PendingIntent) a[0];
                    break;
                case "setFlags":
                    flags = (Integer) a[0];
                    break;
                case "destroySession":
                    for (ISessionControllerCallback l : listeners) {
                        l.onSessionDestroyed();
                    }
                    listeners.clear();
                    break;
                default:
                    break;
            }
            return null;
        }

        /** A controller's side: reads, callbacks, and calls passed on to the session's callback. */
        private Object control(String name, Object[] a) throws Exception {
            switch (name) {
                case "registerCallback":
                    listeners.add((ISessionControllerCallback) a[1]);
                    return null;
                case "unregisterCallback":
                    listeners.remove(a[0]);
                    return null;
                case "getMetadata":
                    return metadata;
                case "getPlaybackState":
                    return state;
                case "getExtras":
                    return extras;
                case "getLaunchPendingIntent":
                    return launch;
                case "getFlags":
                    return flags;
                case "getPackageName":
                    return packageName;
                case "getTag":
                    return tag;
                case "sendMediaButton":
                    callback.onMediaButtonFromController((String) a[0], Process.myPid(), Process.myUid(),
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) a[1]));
                    return true;
                default:
                    break;
            }
            String target = name.equals("sendCommand") ? "onCommand" : name.equals("sendCustomAction") ? "onCustomAction"
                    : name.equals("skipToQueueItem") ? "onSkipToTrack"
                    : "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            for (Method m : ISessionCallback.class.getMethods()) {
                if (m.getName().equals(target) && m.getParameterCount() == a.length + 2) {
                    Object[] args = new Object[a.length + 2];
                    args[0] = a[0];
                    args[1] = Process.myPid();
                    args[2] = Process.myUid();
                    System.arraycopy(a, 1, args, 3, a.length - 1);
                    m.invoke(callback, args);
                }
            }
            return null;
        }
    }
}
