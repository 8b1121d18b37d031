package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.model.OpenWithApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * View helpers shared by the screens: visibility, the left menu's slide, the focus scale, HTML
 * text, the info dialog and the apps that can open a video.
 */
public final class ViewUtils {
    private static final long SLIDE_MILLIS = 200L;

    /** (view, hasFocus, scale): grows a focused view to scale and brings it back on focus loss. */
    private static final Function3<View, Boolean, Float, Unit> scaleOnFocus = (view, hasFocus, scale) -> {
        float to = hasFocus ? scale : 1.0F;
        view.animate().scaleX(to).scaleY(to).setDuration(150L).start();
        return Unit.INSTANCE;
    };

    private ViewUtils() {
    }

    /** Invisible, keeping its space. */
    public static void hide(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static Unit gone(View view) {
        view.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static Unit invisible(View view) {
        view.setVisibility(View.INVISIBLE);
        return Unit.INSTANCE;
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows view and slides it in from distance pixels to its left; onEnd runs when it is in place.
     * lastFocused is the view that held focus before; slideOut gives focus back to it.
     */
    public static void slideIn(View view, int distance, View lastFocused, Function1<? super Unit, Unit> onEnd) {
        view.animate().cancel();
        view.setTranslationX(-distance);
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(0F).setDuration(SLIDE_MILLIS).withEndAction(() -> onEnd.invoke(Unit.INSTANCE)).start();
    }

    /** Slides view out to its left, then makes it gone, refocuses lastFocused and runs onEnd. */
    public static void slideOut(View view, View lastFocused, Function0<Unit> onEnd) {
        view.animate().cancel();
        view.animate().translationX(-view.getWidth()).setDuration(SLIDE_MILLIS).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setTranslationX(0F);
            if (lastFocused != null) {
                lastFocused.requestFocus();
            }
            onEnd.invoke();
        }).start();
    }

    public static Function3<View, Boolean, Float, Unit> getScaleOnFocus() {
        return scaleOnFocus;
    }

    /** Renders html (compact mode); null shows nothing. */
    public static void setHtmlText(TextView view, String html) {
        view.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }

    /** A dialog with the icon, title and message and one OK button that closes it. */
    public static AlertDialog createInfoDialog(Context context, String title, String message, int icon) {
        return new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .create();
    }

    /** The activities that can view an http video stream. */
    public static List<OpenWithApp> getOpenWithApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("http://"), "video/*");
        PackageManager pm = context.getPackageManager();
        List<OpenWithApp> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            apps.add(new OpenWithApp(String.valueOf(info.loadLabel(pm)), info.activityInfo.packageName, info.activityInfo.name));
        }
        return apps;
    }
}
