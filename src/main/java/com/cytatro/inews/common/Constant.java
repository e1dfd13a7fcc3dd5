package com.cytatro.inews.common;

import com.cytatro.common.utils.RunningContext;

public interface Constant {
  //
  // Base URL of server API.
  //

  interface Url {
    String baseUrl = RunningContext.isInBackground() // test
        ? "http://qa.news.example/yuedu/customer/"
        : "https://news.example/yuedu/customer/";
  }

  //
  // iXintui info
  //
  interface IXintui {
    int ixintuiAppId = RunningContext.isInBackground() // debug
        ? 0 /* YOUR_IXINTUI_DEBUG_APP_ID */
        : 0 /* YOUR_IXINTUI_APP_ID */;
  }

  //
  // Bugly info
  //
  interface Bugly {
    String buglyAppId = RunningContext.isInBackground() // debug
        ? "YOUR_BUGLY_DEBUG_APP_ID"
        : "YOUR_BUGLY_APP_ID";
  }
}
