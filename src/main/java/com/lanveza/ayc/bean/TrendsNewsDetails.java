/*
 * Read-only holder for one news article's content string.
 */
package com.lanveza.ayc.bean;

/**
 * 新闻详情 (gson)
 */
public class TrendsNewsDetails {
    private String content;

    public String getContent() {
        return content;
    }
}
