package com.ellevex.app.wheel;

/**
 * Data source for the wheel: item count, item by index, and index of a given item.
 */
public interface WheelAdapter<T> {
  int getItemsCount();

  T getItem(int index);

  int indexOf(T paramObject);
}
