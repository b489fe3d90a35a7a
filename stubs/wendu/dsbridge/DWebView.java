/*
 * Stand-in for DSBridge's DWebView (not served by Maven Central). The page calls
 * window._dsbridge.call(method, argJson, callbackName); "method" is "name" or "namespace.name" of an
 * object given to addJavascriptObject. Its @JavascriptInterface method name(Object arg,
 * CompletionHandler handler) is called, and handler.complete(value) runs callbackName(value as JSON)
 * in the page, on the UI thread.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static final String TAG = "dsBridge";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(this, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    @JavascriptInterface
    public void call(String methodName, String argJson, final String callbackName) {
        int dot = methodName.lastIndexOf('.');
        Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        try {
            if (target == null) throw new NoSuchMethodException(methodName);
            // Only the asynchronous form name(Object, CompletionHandler) is looked up, while
            // DSBridge also calls synchronous name(Object) methods and returns their result to the
            // page.
            Method method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) throw new NoSuchMethodException(methodName);
            // The raw argument JSON string is passed on, where DSBridge passes the parsed data
            // value.
            method.invoke(target, argJson, (CompletionHandler<Object>) value -> {
                String json = value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
                mainHandler.post(() -> evaluateJavascript(callbackName + "(" + json + ")", null));
            });
        } catch (NoSuchMethodException | IllegalAccessException e) {
            Log.e(TAG, "Not found method \"" + methodName + "\" with @JavascriptInterface annotation", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Call failed: " + methodName, e.getCause());
        }
    }
}
