/*
 * Builds fixed sample lists. getHomeItem returns sixteen HomeItem entries with two CONTACT
 * entries, and getTab returns five TabItem entries. Each entry has a mode, a label, a target
 * address and an image address, and every entry in one list uses the same image address. Each call
 * builds new lists, so callers may change them without affecting later calls.
 */
package com.smart.config;

import com.smart.common.data.HomeItem;
import com.smart.common.data.ItemMode;
import com.smart.common.data.TabItem;
import com.smart.common.data.TabMode;
import com.smart.common.util.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class TestDataContent {

	/**
	 * The raw ArrayList return type means callers get unchecked elements and must cast to
	 * HomeItem.
	 */
	public static final ArrayList getHomeItem(){
		ArrayList<HomeItem> item = new ArrayList<HomeItem>();
		// The two CONTACT entries differ only in label and target address.
		item.add(new HomeItem(ItemMode.CONTACT,"CONTACT",ApiUrls.getContactUrl(),"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		
		item.add(new HomeItem(ItemMode.CONTACT,"CONTACT1",ApiUrls.getComcultureUrl(),"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		
		
		// ORGANIZATION, ORDER, PUSH, SMS and TEAMS have a null target, so code that reads these
		// entries must handle null.
		item.add(new HomeItem(ItemMode.ORGANIZATION,"ORGANIZATION",null,"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.CALLING,"CALLING",ApiUrls.getOnekeyCallListUrl(),"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		// Some targets are fixed gateway query strings with mod, act and catid, and some also
		// carry appid; the others come from ApiUrls.
		item.add(new HomeItem(ItemMode.COMPANY_INFORMATION,"COMPANY_INFORMATION","http://api.example/interface/gateway.php?mod=News&act=newsindex&catid=68","http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.DEVELOPMENT,"DEVELOPMENT",ApiUrls.getAlbumListUrl(),"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.JOIN_US,"JOIN_US",ApiUrls.getHireListUrl(),"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.MMP,"MMP",ApiUrls.getVideoListUrl(),"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.MYMESSAGE,"MYMESSAGE",ApiUrls.getInsertGuestbookUrl(),"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.NEWS,"NEWS","http://api.example/interface/gateway.php?mod=News&act=newsindex&catid=71","http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.ORDER,"ORDER",null,"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.PRODUCT,"PRODUCT","http://api.example/interface/gateway.php?mod=Product&act=productindex&appid=YOUR_APP_ID&catid=73","http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.PUSH,"PUSH",null,"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.SMS,"SMS",null,"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.TEAMS,"TEAMS",null,"http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		item.add(new HomeItem(ItemMode.WEB,"WEB","http://api.example/interface/gateway.php?mod=Web&act=weblist&appid=YOUR_APP_ID&catid=66","http://t10.baidu.com/it/u=3415100196,2437851143&fm=56"));
		
		return item;
	}

	/**
	 * The raw List return type means callers must cast the elements to TabItem.
	 */
	public static final List getTab(){
		List<TabItem> tab = new ArrayList<TabItem>();
		// The first and fourth tabs use an empty string as their target, while the home items use
		// null; the two cases are not the same value.
		tab.add(new TabItem(TabMode.TAB_INDEX, "首页","", "http://t11.baidu.com/it/u=2530799206,1683860765&fm=56"));
		tab.add(new TabItem(TabMode.TAB_TEAMS, "一键呼叫", "http://api.example/interface/gateway.php?mod=News&act=newsindex&catid=68", "http://t11.baidu.com/it/u=2530799206,1683860765&fm=56"));
		tab.add(new TabItem(TabMode.TAB_WEB, "联系我们", "http://api.example/interface/gateway.php?mod=Web&act=weblist&appid=YOUR_APP_ID&catid=66", "http://t11.baidu.com/it/u=2530799206,1683860765&fm=56"));
		tab.add(new TabItem(TabMode.TAB_DEVELOPMENT, "产品", "","http://t11.baidu.com/it/u=2530799206,1683860765&fm=56"));
		tab.add(new TabItem(TabMode.TAB_ORGANIZATION, "更多", "http://api.example/interface/gateway.php?mod=Distributor&act=disarea&appid=YOUR_APP_ID", "http://t11.baidu.com/it/u=2530799206,1683860765&fm=56"));
		return tab;
	}
	
}
