/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written from this app's calls:
 * requestEachCombined checks the permissions on subscription; any not yet held are requested
 * through a headless fragment, and one Permission tells whether all are granted.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // Below API 23 this stub answers from checkSelfPermission, so a permission the app
            // does not declare gives false, while RxPermissions treats every permission as granted
            // there. An empty permission list gives a granted Permission here, where the library
            // throws IllegalArgumentException.
            if (missing.isEmpty() || Build.VERSION.SDK_INT < 23) {
                return Observable.just(new Permission(missing.isEmpty()));
            }
            return fragment().request(missing.toArray(new String[0]));
        });
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that asks the platform and forwards the answer. */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<AsyncSubject<Permission>> pending = new SparseArray<>();
        private int nextCode;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        Observable<Permission> request(String[] permissions) {
            AsyncSubject<Permission> subject = AsyncSubject.create();
            int code = nextCode++ & 0xff;
            pending.put(code, subject);
            requestPermissions(permissions, code);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            AsyncSubject<Permission> subject = pending.get(requestCode);
            if (subject == null) {
                return;
            }
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(new Permission(granted));
            subject.onComplete();
        }
    }
}
