package com.solrato.andundoctor.flutter;

/**
 * 空的占位类。
 */
public final class FlutterPlaceholder {
}
