package com.peltavik.www.zhcommon.mine;

import com.peltavik.www.zhcommon.bean.Response;

/**
 * 发布涂鸦（graffiti/submit）的回复
 */
public class SubmitGraffitiResponse extends Response {
}
