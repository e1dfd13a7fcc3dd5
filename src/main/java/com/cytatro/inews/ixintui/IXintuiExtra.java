package com.cytatro.inews.ixintui;

import com.cytatro.common.utils.INoProguard;

/**
 * description:  爱信推Extra类
 */
public class IXintuiExtra  implements INoProguard {
    /** url类型 */
    public String type;
    /** url地址 */
    public String url;
}
