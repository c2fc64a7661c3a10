/*
 * Holds shared keys, flags, date patterns and numeric codes as public static finals, with no
 * methods or other state. Numeric codes repeat across groups: 1 is the remote meter type, the
 * normal device state and the registered flag, and 2 is both the AI meter type and the device
 * error state. So a code has meaning only together with the field it is stored in. The read flags
 * are strings ("1" unread, "2" read), not integers. The send-time pattern yields a 14-digit
 * timestamp, and the meter-read pattern yields 8 digits.
 */
package com.cydeza.zoniot.common;

/**
 * 系统常量类
 */
public class Constants {

    /***
     *系统标识
     */
   public static final String SYS_FLAG = "system";
    /***
     *设备号标识
     */
   public static final String DEVICE_FLAG = "deviceId";
    /***
     *未读取标志
     */
   public static final String UN_READ = "1";
    /***
     *已读取标志
     */
   public static final String READ = "2";

    /***
     *前缀缓存key标志
     */
   public static final String PREFIX_CACHE_FLAG = "LAST-METER-DATA:";

    /***
     *时间标识
     */
   public static final String TIME_FLAG = "TIME";
    /***
     *批次大小
     */
   public static final Integer BATCH_SIZE =  1000;
   /**
     *抄表日参数标识
     */
   public static final String READ_DAY_PARAM_FLAG =  "readDay";
    /**
     *数据上传日期格式
     */
   public static final String DEFAULT_DATA_SEND_TIME_FORMAT = "yyyyMMddHHmmss";
   /**
    *默认的表读数日期格式
    */
   public static final String DEFAULT_METER_READ_DATE_FORMAT = "yyyyMMdd";

	/***
	 *远传表标识
	 */
   public static final Integer REMOTE_METER_TYPE =  1;
    /***
     *AI表标识
     */
    public static final Integer AI_METER_TYPE =  2;
    /***
     *设备异常状态
     */
    public static final Integer DEVICE_ERROR =  2;
    /***
     *设备告警状态
     */
    public static final Integer DEVICE_ALARM =  4;
    /***
     *设备正常状态
     */
    public static final Integer DEVICE_NORMAL =  1;
    /***
     *设备未启用状态
     */
    public static final Integer DEVICE_NOT_ENABLE =  5;
    /**
     * 设备未注册
     */
    public static final Integer DEVICE_UN_REGIST =  0;
    /**
     * 设备已注册
     */
    public static final Integer DEVICE_REGISTED =  1;

    /***
     * 读取编码
     */
   public static final String ENCODING_READ = "GBK";
    /**
     * 日志前缀常量
     */
    public static final String LOG_TAG = ">>>>>>>>>>>>>>>>>";
    /**
     * 日志参数连接常量
     */
    public static final String LOG_STR_COMMA = ",";
    /**
     * 返回结果key标志
     */
    public static final String STR_RETURN_RESULT = "resultStr";
    /**
     * Key that sits beside STR_RETURN_RESULT and names the exit status entry of a returned result.
     */
    public static final String STR_RETURN_EXITSTATUS = "exitStatus";
    /**
     * Process state codes are 0 for failed and 1 for success. The 1 also appears in other groups
     * here, so it reads as success only where a process state is expected.
     */
    public static final Integer PROCESS_STATE_FAILED =  0;
    public static final Integer PROCESS_STATE_SUCCESS =  1;

    /**
     * 文件路径key标志
     */
    public static final String FILE_PATH_TAG = "FilePath";
    /**
     * 文件名称key标志
     */
    public static final String FILE_NAME_TAG = "FileName";
    /**
     * 文件全路径key标志
     */
    public static final String FILE_FULL_PATH_TAG = "FileFullPath";
}
