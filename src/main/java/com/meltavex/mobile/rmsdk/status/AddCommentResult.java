package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonConstructor;
import com.meltavex.mobile.rmsdk.core.json.JsonField;

/**
 * @category 添加评论结果类
 */
public final class AddCommentResult extends ResponseBase {

	/**
	 * SUCCESS 添加评论成功标识<br>
	 * FAILURE 添加评论失败标识<br>
	 */
	public static final int SUCCESS = 1, FAILURE = 0;

	/**
	 * Stored as received. The constructor does not check it against SUCCESS or FAILURE, so other
	 * values pass through unchanged.
	 */
	private int result;

	/**
	 * 构造函数
	 * 
	 * @param result
	 *            评论是否成功
	 */
	@JsonConstructor
	private AddCommentResult(@JsonField(value = "result") int result) {
		// The only way to build an instance; result is filled from the result key.
		this.result = result;
	}

	/**
	 * @category 获取评论结果，可与{@link AddCommentResult#SUCCESS SUCCESS}<br>
	 *           {@link AddCommentResult#FAILURE FAILURE} 二个常量对比
	 * @return 评论结果
	 */
	private int getResult() {
		return result;
	}

	/**
	 * @category 设置评论结果，可设置值为{@link AddCommentResult#SUCCESS
	 *           SUCCESS}、{@link AddCommentResult#FAILURE} 中的一个
	 * @param result
	 *            评论结果
	 */
	private void setResult(int result) {
		this.result = result;
	}
}
