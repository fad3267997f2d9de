/*
 * Maps a numeric error code to the text shown to the user. Listed codes get a fixed Chinese
 * message, a few listed codes get an empty string, and any other code passes the caller's message
 * through unchanged. The message argument is used only in the default case.
 */
package com.xy.merchant.utils;

public class ErrorUtils {

    public static String getErrorStr(int code,String message) {

        // Starts empty, so a case that breaks without assigning returns "" rather than the server
        // text.
        String errorStr = "";

        switch (code) {

            // 10001 reports insufficient permission in general, and 10002 reports insufficient
            // merchant permission.
            case 10001:
                errorStr = "权限不足";
                break;
            case 10002:
                errorStr = "商户权限不足";
                break;
            case 10011:
                errorStr = "参数非法";
                break;
            case 10012:
                errorStr = "您输入的内容含有敏感词汇,请检查删除后再重新提交";
                break;
            // All three codes fall through to the same "no permission" text.
            case 10021:
            case 10022:
            case 10023:
                errorStr = "无权限";
                break;
            // Different codes can share one text. 11001 and 11501 both say the phone number
            // exists, 11002 and 15006 both report a wrong check code, 11004 and 15004 a wrong
            // password, and 18012 and 20127 a wrong payment password.
            case 11001:
                errorStr = "手机号已存在";
                break;
            case 11002:
                errorStr = "校验码错误";
                break;
            case 11003:
                errorStr = "手机号不存在";
                break;
            case 11004:
                errorStr = "密码错误";
                break;
            case 11005:
                errorStr = "登录重试次数过多";
                break;
            case 11013:
                errorStr = "您已签到";
                break;
            // 11024 returns "", and so do 13001–13005, 18015, 18022, 20201 and 20202. An
            // empty-string check lets callers tell these codes apart from codes that have text.
            case 11024:
                break;
            case 11501:
                errorStr = "手机号已存在";
                break;
            case 12001:
                errorStr = "服务器请求频繁";
                break;
            case 12002:
                errorStr = "错误输入次数过多";
                break;
            case 12003:
                errorStr = "消息类型非法";
                break;
            // Each of 13001 through 13005 breaks with no assignment, so each yields "".
            case 13001:
                break;
            case 13002:
                break;
            case 13003:
                break;
            case 13004:
                break;
            case 13005:
                break;
            case 15001:
                errorStr = "用户名已存在";
                break;
            case 15003:
                errorStr = "用户名不存在";
                break;
            case 15004:
                errorStr = "密码错误";
                break;
            case 15005:
                errorStr = "参数缺失";
                break;
            case 15006:
                errorStr = "校验码错误";
                break;
            case 17001:
                errorStr = "支付账号Id非法";
                break;
            case 17002:
                errorStr = "支付验证码不匹配";
                break;
            case 17003:
                errorStr = "支付手机号非法";
                break;
            case 17004:
                errorStr = "支付手机号不匹配";
                break;
            // 17005 and 17012 both report an insufficient payment account balance. 18013 and 20128
            // keep their own balance and amount texts.
            case 17005:
            case 17012:
                errorStr = "支付账户余额不足";
                break;
            case 18001:
                errorStr = "赛事未开启";
                break;
            case 18002:
                errorStr = "员工不存在";
                break;
            case 18003:
                errorStr = "员工无操作权限";
                break;
            case 18004:
                errorStr = "游戏不存在";
                break;
            case 18005:
                errorStr = "赛事已存在";
                break;
            case 18006:
                errorStr = "赛事Id非法";
                break;
            case 18007:
                errorStr = "随机赛匹配队伍已存在";
                break;
            case 18008:
                errorStr = "随机赛匹配队伍未关闭";
                break;
            case 18009:
                errorStr = "用户不存在";
                break;
            case 18010:
                // The ten-minute wait appears only in this text; nothing in this method enforces
                // it.
                errorStr = "密码输入错误次数已超上限，请十分钟后再试";
                break;
            case 18011:
                errorStr = "支付密码未设置";
                break;
            case 18012:
                errorStr = "支付密码错误";
                break;
            case 18013:
                errorStr = "用户余额不足";
                break;
            case 18014:
                errorStr = "随机赛队伍不存在";
                break;
            // 18015 and 18022 fall through together to an empty result.
            case 18015:
            case 18022:
                break;
            case 18016:
                errorStr = "队伍名称已重复";
                break;
            case 18026:
                errorStr = "本次对战的赛果已经上传";
                break;

            // Case order has no effect in a switch, so listing 18045 and 18046 before 18029–18032
            // changes nothing.
            case 18045:
                errorStr = "本场比赛已在申诉中";
                break;
            case 18046:
                errorStr = "已超过最大报名队伍数";
                break;
            case 18029:
                errorStr = "赛事报名已结束";
                break;

            case 18030:
                errorStr = "您已支持该战队";
                break;

            case 18031:
                errorStr = "您已领取该奖励";
                break;

            case 18032:
                errorStr = "该预测已无投注次数";
                break;





            // 19001–19005 cover booking an appointment: time not available, status not in
            // application or in review, duplicate shift time, and booking timed out.
            case 19001:
                errorStr = "约战师时间不可约";
                break;
            case 19002:
                errorStr = "约战师状态非申请中";
                break;
            case 19003:
                errorStr = "约战师状态非审核中";
                break;
            case 19004:
                errorStr = "排班时间重复";
                break;
            case 19005:
                errorStr = "预约时间已超时";
                break;
            // The 201xx codes name the specific item or ID that failed, such as dish, package,
            // third-party goods, spec or ingredient. 20115–20118 report stock shortages for each
            // of these kinds.
            case 20101:
                errorStr = "餐品错误";
                break;
            case 20102:
                errorStr = "商户错误";
                break;
            case 20103:
                errorStr = "餐品类型错误";
                break;
            case 20104:
                errorStr = "套餐ID错误";
                break;
            case 20105:
                errorStr = "三方商品ID错误";
                break;
            case 20106:
                errorStr = "餐品ID错误";
                break;
            case 20107:
                errorStr = "餐品规格ID错误";
                break;
            case 20108:
                errorStr = "商品ID错误";
                break;
            case 20109:
                errorStr = "商品规格ID错误";
                break;
            case 20110:
                errorStr = "餐品配料ID错误";
                break;
            case 20111:
                errorStr = "配料ID错误";
                break;
            case 20112:
                errorStr = "餐品套餐ID错误";
                break;
            case 20113:
                errorStr = "餐品套餐详情错误";
                break;
            case 20114:
                errorStr = "餐品套餐数量错误";
                break;
            case 20115:
                errorStr = "餐品库存不足";
                break;
            case 20116:
                errorStr = "套餐库存不足";
                break;
            case 20117:
                errorStr = "商品库存不足";
                break;
            case 20118:
                errorStr = "三方商品库存不足";
                break;
            case 20125:
                errorStr = "订单状态异常";
                break;
            case 20127:
                errorStr = "支付密码错误";
                break;
            case 20128:
                errorStr = "支付金额不足";
                break;
            case 20134:
                errorStr = "您已经预约餐位";
                break;
            case 20155:
                errorStr = "订单错误";
                break;
            // Like 11024, these two codes give "".
            case 20201:
            case 20202:
                break;

            // Any unlisted code returns message as given, so a null message yields null.
            default:
                errorStr = message;
                break;
        }
        return errorStr;
    }
}
