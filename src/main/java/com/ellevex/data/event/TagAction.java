package com.ellevex.data.event;

public enum TagAction {
    ADD, // 标签添加
    REMOVE // 标签删除
}
