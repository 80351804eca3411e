/*
 * Wraps an Android TextView as a Flutter platform view that shows HTML from the creation
 * parameters and lets Dart replace it later. Each instance opens a method channel named with its
 * view id, so calls reach only that view. The handler is set in the constructor and removed in
 * dispose.
 */
package io.layui.textview

import android.content.Context
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.platform.PlatformView

class CustomTextView(
    context: Context,
    messenger: BinaryMessenger,
    id: Int,
    creationParams: Map<String?, Any?>?,
) : PlatformView, MethodCallHandler {

    private var mTestTextView: TextView? = null;

    private var methodChannel: MethodChannel? = null;

    init {
        mTestTextView = TextView(context);
        // Text shown when creationParams is null or has no "content" key.
        mTestTextView?.setText("Android的原生TextView");
        if (creationParams?.containsKey("content") == true) {
            // The value is turned into a string and parsed as compact HTML. Scrolling and 20-pixel
            // padding are applied only in this branch.
            mTestTextView?.setText(Html.fromHtml(creationParams["content"].toString(), Html.FROM_HTML_MODE_COMPACT))
            mTestTextView?.setMovementMethod( ScrollingMovementMethod())
            mTestTextView?.setPadding(20, 20, 20, 20);
        }
        // 设置方法调用处理器
        if (methodChannel == null) {
            // For id 3 the channel is named io.layui.textview_3.
            methodChannel = MethodChannel(messenger, "io.layui.textview_$id");
            methodChannel?.setMethodCallHandler(this);
        }
    }

    override fun getView(): View? {
        return mTestTextView;
    }

    override fun dispose() {
        // 移除方法调用处理器
        methodChannel?.setMethodCallHandler(null);
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "updateText" -> updateText(result, call.arguments)
            else -> result.notImplemented()
        }
    }

    /**
     * Replies true after setting the text when the arguments hold "content", and false when the
     * arguments are null or lack that key.
     */
    private fun updateText(result: Result, arguments: Any?) {
        var argumentMap = HashMap<String, Any?>();
        if(arguments != null) {
            // A non-map argument throws here.
            argumentMap.putAll(arguments as MutableMap<String, Any?>);
            if(argumentMap.containsKey("content")) {
                mTestTextView?.setText(Html.fromHtml(argumentMap["content"].toString(), Html.FROM_HTML_MODE_COMPACT))
                result.success(true);
                return;
            }

        }
        result.success(false);
    }
}
