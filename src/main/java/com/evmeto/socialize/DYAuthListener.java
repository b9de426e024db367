package com.evmeto.socialize;

import java.util.Map;

/**
 * 开放平台回调接口
 */
public interface DYAuthListener {
  /**
   * 授权开始拉起调用
   */
  void onStart();

  /**
   * 授权成功后的回调
   *
   * @param map 返回信息包含：code
   */
  void onSuccess(Map map);

  /**
   * 授权失败调用
   *
   * @param code 拉取授权失败的错误码
   * @param msg 拉取授权失败的具体原因描述
   */
  void onError(String code, String msg);

  /**
   * 授权取消后调用
   */
  void onCancel();

  /**
   * 授权流程走完后调用
   */
  void onComplete();
}
