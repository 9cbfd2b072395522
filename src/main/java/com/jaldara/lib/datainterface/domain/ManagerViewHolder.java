package com.jaldara.lib.datainterface.domain;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holder for the views of one row in the manager list. The fields are public and start null, and
 * nothing in this class assigns them. Any view the row's layout lacks stays null, so readers
 * should check before use.
 */
public class ManagerViewHolder {

	// 图标
	public ImageView iconView;
	// 标题
	public TextView titleView;
	// 大小
	public TextView sizeView;
	// 版本号
	public TextView versionView;
	// speedView
	public TextView speedView;
	// historyStatus
	public TextView historyStatus;

	// 进度条
	public ProgressBar progressBar;
	// 大小
	public TextView downloadSizeView;
	// 百分百
	public TextView percentView;

	// 通用状态
	public TextView errorMsgView;
	// 错误信息
	public ImageView errorImageView;
	// 通用状态
	public TextView installMsgView;

	// 操作区域
	public View operationView;

	public View errorView; // 通用状态 -downloadingView

	// 下载操作 -downloadingView
	public View downloadOperationLayout;
	// 下载操作 暂停 -downloadingView
	public View download_stopBtn;
	// 下载操作 开始 -downloadingView
	public View download_startBtn;
	// 下载操作 取消 -downloadingView
	public View download_cancelBtn;

	public View generalAttrView; // 普通信息 -downloadingView

	// 安装操作区域 下载完成 -downloadingView

	public View installOperationLayout;
	// 文件大小 下载完成 -downloadingView
	public View downloadAttrView;

	// 安装包名 下载完成 -downloadingView
	public TextView installPackage;

	// 最小化允许偷跑 下载完成 -downloadingView
	public ImageView midnimize;

	public Button updateBtn;
	// 阅读
	public Button continueBtn;
	public Button leftBtn;
	public Button rightBtn;

	public View leftBtnView;
	public View rightBtnView;

	// 安装 下载完成 -downloadingView
	public View installBtn;

	// 启动 下载完成 -downloadingView
	public View openBtn;

	// 卸载 下载完成 -downloadingView
	public View uninstallBtn;

	// 清除 下载完成 -downloadingView
	public View deleteBtn;

	// 安装 下载完成 -downloadingView
	public View forceInstallBtn;

	public View installed_stopBtn;
	// 安装属性 下载完成 -downloadingView
	public View installAttrView;

}
