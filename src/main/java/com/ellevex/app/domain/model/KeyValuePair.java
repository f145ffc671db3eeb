/*
 * Implemented by the label/code enums and models in this package; extends Serializable so that
 * implementations can be serialized.
 */
package com.ellevex.app.domain.model;

import java.io.Serializable;

/**
 * 实体字段接口,key为显示的名称,
 *
 * value为对应的编码
 */
public interface KeyValuePair extends Serializable {

    String getKey();

    String getValue();

}
