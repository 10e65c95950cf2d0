package com.ixlezo.models.pojo;

/**
 * A text of the app from the terms file. It is the menu module's AppTerm, so screens that read the
 * "appTerms" map as either type get the same objects.
 */
public class AppTerm extends com.tordebex.pojo.AppTerm {
}
