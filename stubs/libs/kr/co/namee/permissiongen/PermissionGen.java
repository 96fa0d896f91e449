// Stand-in for the PermissionGen library (not served by any registry): requests the runtime
// permissions not yet granted and, with the answer, calls the activity's method annotated
// @PermissionSuccess or @PermissionFail for the request code.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {

    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions = new String[0];

    private PermissionGen(Activity activity) {
        mActivity = activity;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public PermissionGen addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /** Asks for the permissions still missing; when none is missing the success method runs now. */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callAnnotated(mActivity, true, mRequestCode);
        } else {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[missing.size()]), mRequestCode);
        }
    }

    /** Called from Activity.onRequestPermissionsResult; an empty answer (cancelled request) fails. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        callAnnotated(activity, granted, requestCode);
    }

    private static void callAnnotated(Activity activity, boolean success, int requestCode) {
        for (Method method : activity.getClass().getMethods()) {
            int code;
            if (success) {
                PermissionSuccess annotation = method.getAnnotation(PermissionSuccess.class);
                if (annotation == null) {
                    continue;
                }
                code = annotation.requestCode();
            } else {
                PermissionFail annotation = method.getAnnotation(PermissionFail.class);
                if (annotation == null) {
                    continue;
                }
                code = annotation.requestCode();
            }
            if (code == requestCode) {
                try {
                    method.invoke(activity);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
