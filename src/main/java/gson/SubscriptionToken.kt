/*
 * Pairs an event name with its registered handler for use by unsubscribe.
 */
package gson

data class SubscriptionToken(
	
	/**
	 * 事件名
	 */
	val event: String,
	/**
	 * 处理器对象（用于精确退订）
	 */
	val handler: Function2<*, *, *>
)
