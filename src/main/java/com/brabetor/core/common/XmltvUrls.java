/*
 * Holds one fixed XMLTV URL format whose three %s slots take the base URL, username and password;
 * the base URL needs its own trailing separator.
 */
package com.brabetor.core.common;

public final class XmltvUrls {

    public static final XmltvUrls INSTANCE = new XmltvUrls();
    private static final String xmltvUrlFormat;

    private XmltvUrls() {
    }

    static {
        xmltvUrlFormat = "%sxmltv.php?username=%s&password=%s";
    }

    public final String getXmltvUrlFormat() {
        return xmltvUrlFormat;
    }
}
