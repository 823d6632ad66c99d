package com.norbeno.nglreand.wxapi.share;

/**
 * Targets a share can go to; SAVE_IMG is handled by InviteDialog itself.
 */
public enum ShareType {
    WX,     //微信
    WX_ZONE,    //微信朋友圈
    WX_EMOJI,   //微信表情
    QQ,         //qq
    QQ_ZONE,    //qq空间
    SAVE_IMG    //保存图片
}
