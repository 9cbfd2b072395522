/*
 * At init, collects device and app facts from android.os.Build and GeneralUtils and registers each
 * under its PROPERTIES_ key in MzwConfig. Because save is empty, a later MzwConfig.saveValue on
 * one of these keys changes only the in-memory copy. That copy is rebuilt from the device on the
 * next init.
 */
package com.jaldara.lib.config;

import android.content.Context;

import com.jaldara.lib.common.utils.GeneralUtils;

/*
 * 属性信息读取
 * */
public class Properties implements Configuration {

	private Context context;
	private MzwConfig config;

	public Properties(Context context, MzwConfig config) {
		this.context = context;
		this.config = config;
	}

	@Override
	public void save(String name, Object value) {

	}

	@Override
	public void init() {
		// Manufacturer, model, cpu and deviceid are stored as returned; the other values are
		// turned into strings with String.valueOf.
		String manufacturer = android.os.Build.MANUFACTURER;// 生产厂家
		String model = android.os.Build.MODEL;// 型号
		String version = String
				.valueOf(GeneralUtils.getPackageVersion(context));
		String sdk = String.valueOf(android.os.Build.VERSION.SDK_INT);
		String cpu = GeneralUtils.getCpuType();
		String density = String.valueOf(GeneralUtils.getDenisity(context));
		String sensor = String
				.valueOf(GeneralUtils.supportSensor(context));
		String camera = String.valueOf(GeneralUtils.supportCamera());
		String deviceid = GeneralUtils.getDeviceId(context);
		config.putValue(ConfigConstants.PROPERTIES_MANUFACTURER,
				manufacturer, this);
		config.putValue(ConfigConstants.PROPERTIES_MODEL, model,
				this);
		config.putValue(ConfigConstants.PROPERTIES_VERSION, version,
				this);
		config.putValue(ConfigConstants.PROPERTIES_SDK, sdk, this);
		config.putValue(ConfigConstants.PROPERTIES_CPU, cpu, this);
		config.putValue(ConfigConstants.PROPERTIES_DENSITY, density, this);
		config.putValue(ConfigConstants.PROPERTIES_SENSOR, sensor, this);
		config.putValue(ConfigConstants.PROPERTIES_CAMERA, camera, this);
		config.putValue(ConfigConstants.PROPERTIES_DEVICEID, deviceid, this);
	}
}
