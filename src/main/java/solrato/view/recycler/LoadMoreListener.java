package solrato.view.recycler;

/**
 * 列表滑动到底部的监听（消息列表里只声明了这个类型的字段）
 */
public interface LoadMoreListener {
}
