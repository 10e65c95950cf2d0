package com.ixlezo.models.pojo;

/**
 * Declared by MainXmlDataParser for a TV feed it does not read; it holds nothing.
 */
public class TvNews {
}
