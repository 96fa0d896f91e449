/*
 * Single-method callback interface that hands a string tag to its implementer.
 */
package com.project.prettymeal.utils;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
