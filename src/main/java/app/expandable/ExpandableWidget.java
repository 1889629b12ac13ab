package app.expandable;

/**
 * 可展开/收起的控件；实现它的类须是 View 的子类，ExpandableHelper 为它保存展开状态
 */
public interface ExpandableWidget {
}
