package com.zalbedex.szjy.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
