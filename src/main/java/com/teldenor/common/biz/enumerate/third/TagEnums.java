/*
 * Holds the tag titles used to find tags in the tag center by title.
 */
package com.teldenor.common.biz.enumerate.third;

/**
 * 标签中心里的标签，按标题查找
 */
public enum TagEnums {

    HEAD("团长"),
    SYSTEM_USER("系统用户");

    private final String title;

    TagEnums(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
