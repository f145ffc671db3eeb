/*
 * Serializable contract for a remark entry. It carries the is-last flag and is Comparable to other
 * remarks, with the ordering left to implementations. It exposes a name, ids, a Date, several
 * formatted time strings and a type code.
 */
package com.ellevex.app.domain.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 功能：备注根接口
 */

public interface RemarkItem extends Serializable, LastMarkInterface, Comparable<RemarkItem> {

  /**
   * Type codes that getType is expected to return.
   */
  int REMARK = 0;
  int REMIND = 1;
  int SYSTEM = 2;
  /**
   * Five fixed guide messages; two embed private-use Unicode characters.
   */
  String[] GUIDE_CONTENTS = {
      "你还没有任何人才。在电脑浏览器中打开官网talent.example，上传简历后会自动同步到这",
      "点击右上角\ue6b6可手动添加人才",
      "向右滑动可对提醒事项进行标记完成",
      "点击\ue6a1可查找人才",
      "点击上方数字区域可查看人才列表"
  };
  String getName();

  String getId();

  Date getTime();

  String getTitle();

  int getType();

  String getResumeId();

  String getPutTime();

  String getShowTime();

  String getModifyTime();
}
