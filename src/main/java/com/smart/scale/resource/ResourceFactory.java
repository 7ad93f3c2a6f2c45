package com.smart.scale.resource;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * factory class to create image resources instance by given resource type
 * @see BaseImageResource
 */
public class ResourceFactory {
	
	/**
	 * instance
	 */
	private static ResourceFactory instance;
	
	/**
	 * mapping between resource type and classes
	 */
	private Map classMap;
	
	/**
	 * constructor
	 */
	private ResourceFactory(Context context){
		classMap = new HashMap();
        register(ResourceType.RES_HTTP, HttpImageResource.class);
        register(ResourceType.RES_LOCAL, LocalImageResource.class);
        register(ResourceType.RES_ASSET, AssetImageResource.class);
	}
	
	/**
	 * returns the shared factory instance, creating it on first use
	 * @param context
	 * @return the factory instance
	 */
    public static ResourceFactory getInstance(Context context){
    	// The instance is created lazily on the first call. Later calls return the same instance
    	// whatever context they pass.
    	if(instance == null){
    		instance = new ResourceFactory(context);
    	}
    	return instance;
    }
	
    /**
     * register class to a specified type for future creation
     * @param type
     * @param cls
     */
	public void register(ResourceType type, Class cls){
		classMap.put(type, cls);
	}
	
	/**
	 * factory method to create image resources
	 * @param type
	 * @param resources
	 * @return the created resource, or null if the type is unknown or creation fails
	 */
	public BaseImageResource createResource(ResourceType type, List resources){
		BaseImageResource ret = null;
		// A null or unregistered type gives null rather than an exception.
		if(type != null && classMap.containsKey(type)){
			Class cls = (Class)classMap.get(type);
			try {
				// The class must have a public constructor taking a single List. Any reflection or
				// constructor failure is logged and null is returned.
				Constructor ctor = cls.getConstructor(List.class);
				ret = (BaseImageResource)ctor.newInstance(resources);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
}
