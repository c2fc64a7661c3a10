/*
 * Exposes twelve XXL-JOB handlers that trigger per-building read-rate and unread-meter statistics
 * and per-concentrator read-rate statistics, each over a period chosen by the service method it
 * calls. Every handler takes the same path. It uses the current time as the reference date, or
 * replaces it with a read day taken from a JSON param. It passes that date to the matching
 * MeterReadRateJobService method and logs the returned map. A bad param never fails a job: the
 * handler logs the error and keeps the current time.
 */
package com.cydeza.zoniot.job;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSON;
import com.cydeza.zoniot.common.Constants;
import com.cydeza.zoniot.service.MeterReadRateJobService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MeterReadRateJob {
    private static final Logger log = LoggerFactory.getLogger(MeterReadRateJob.class);
    @Resource
    MeterReadRateJobService meterReadRateJobService;

    /**
     * 按工程统计昨日的抄表率
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLastDayReadRateByBuildingJobHandler")
    public ReturnT<String> statLastDayReadRateByBuildingJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        // The reference date defaults to the moment the handler runs and is overwritten only after
        // the read day parses successfully, so any failure below leaves it unchanged.
        Date runDate = new Date();
        if (StringUtils.isNotBlank(param)) {
            try {
                // The param must be a JSON object; malformed JSON throws here and is caught below.
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                // A missing key yields null, which String.valueOf turns into the text null;
                // parsing that text fails and the default date is kept.
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                // The read day must match the meter-read date format; Hutool throws on a mismatch,
                // and toJdkDate turns its DateTime into a plain java.util.Date.
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                // The failure is written both to standard error and to the logger, and the handler
                // carries on with the current time instead of returning a failure code.
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // The service receives only the reference date; the length of the period is set by which
        // service method is called, not by this handler.
        Map result = meterReadRateJobService.statLastDayReadRateByBuilding(runDate);
        // The raw param is logged rather than the resolved date, so a rejected param appears here
        // beside a result computed for the current time.
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        // Success is returned whatever the result map contains.
        return ReturnT.SUCCESS;
    }

    /**
     * 按工程统计最近7天的抄表率
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLast7DayReadRateByBuildingJobHandler")
    public ReturnT<String> statLast7DayReadRateByBuildingJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        // The default here is also now, unless a valid read day is supplied.
        Date runDate = new Date();
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                // Only the read-day key is read; any other keys in the JSON object are ignored.
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // The 7-day service call gets the single reference date; this handler does not compute a
        // start date itself.
        Map result = meterReadRateJobService.statLast7DayReadRateByBuilding(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }

    /**
     * 按工程统计最近15天的抄表率
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLast15DayReadRateByBuildingJobHandler")
    public ReturnT<String> statLast15DayReadRateByBuildingJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // A blank or whitespace-only param skips parsing, so the job runs for the current time.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                // A value whose digits do not fit the format throws here, before runDate is
                // assigned.
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // The result map goes straight to the log and is not checked for errors.
        Map result = meterReadRateJobService.statLast15DayReadRateByBuilding(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }

    /**
     * 按工程统计最近一个月的抄表率
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLastMonthReadRateByBuildingJobHandler")
    public ReturnT<String> statLastMonthReadRateByBuildingJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // Parameter handling is identical to the handlers above; only the service method differs.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // The month-period statistics run against the resolved reference date.
        Map result = meterReadRateJobService.statLastMonthReadRateByBuilding(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        // Exceptions thrown by the service are not caught here and leave the handler, unlike
        // parameter errors.
        return ReturnT.SUCCESS;
    }

    /**
     * 按工程统计昨日抄表失败
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLastDayUnReadMeterByBuildingJobHandler")
    public ReturnT<String> statLastDayUnReadMeterByBuildingJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // The unread-meter handlers accept the same read-day param as the read-rate handlers.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                // log.error goes to the application log with the stack trace, while the
                // XxlJobLogger lines go to the XXL-JOB execution log.
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // Previous-day unread meters per building are computed for the resolved date.
        Map result = meterReadRateJobService.statLastDayUnReadMeterByBuilding(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }

    /**
     * 按工程最近7天抄表失败
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLast7DayUnReadMeterByBuildingJobHandler")
    public ReturnT<String> statLast7DayUnReadMeterByBuildingJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // With no param, the 7-day unread statistics are based on the current time.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // Any map the service returns, including null, is only logged.
        Map result = meterReadRateJobService.statLast7DayUnReadMeterByBuilding(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }

    /**
     * 按工程最近15天抄表失败
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLast15DayUnReadMeterByBuildingJobHandler")
    public ReturnT<String> statLast15DayUnReadMeterByBuildingJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // Parsing is skipped for blank input and wrapped in a catch for anything else.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // The 15-day unread statistics per building get the resolved date.
        Map result = meterReadRateJobService.statLast15DayUnReadMeterByBuilding(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }

    /**
     * 按工程最近一个月抄表失败
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLastMonthUnReadMeterByBuildingJobHandler")
    public ReturnT<String> statLastMonthUnReadMeterByBuildingJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // A JSON array or scalar instead of an object fails the HashMap parse and is caught,
        // keeping now.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // The month-period unread statistics per building get the resolved date.
        Map result = meterReadRateJobService.statLastMonthUnReadMeterByBuilding(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }

    /**
     * 按集中器统计昨日抄表率
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLastDayReadRateByConcentratorJobHandler")
    public ReturnT<String> statLastDayReadRateByConcentratorJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // The per-concentrator handlers use the same param format as the per-building ones.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // Previous-day read rate per concentrator is computed for the resolved date.
        Map result = meterReadRateJobService.statLastDayReadRateByConcentrator(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }

    /**
     * 按集中器统计最近7天的抄表率
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLast7DayReadRateByConcentratorJobHandler")
    public ReturnT<String> statLast7DayReadRateByConcentratorJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // An invalid read day only produces an error log entry, so a run for the wrong date still
        // reports success.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // The 7-day per-concentrator read rate gets the resolved date.
        Map result = meterReadRateJobService.statLast7DayReadRateByConcentrator(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }

    /**
     * 按集中器统计最近15天的抄表率
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLast15DayReadRateByConcentratorJobHandler")
    public ReturnT<String> statLast15DayReadRateByConcentratorJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // As in the other handlers, the reference date is replaced only on a full parse.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // The 15-day per-concentrator read rate gets the resolved date.
        Map result = meterReadRateJobService.statLast15DayReadRateByConcentrator(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }

    /**
     * 按集中器统计最近一个月的抄表率
     * @param param
     * @return
     * @throws Exception
     */
    @XxlJob("statLastMonthReadRateByConcentratorJobHandler")
    public ReturnT<String> statLastMonthReadRateByConcentratorJobHandler(String param) throws Exception {
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {}", param);
        Date runDate = new Date();
        // Same fallback to the current time on blank or bad input.
        if (StringUtils.isNotBlank(param)) {
            try {
                HashMap paramMap = JSON.parseObject(param, HashMap.class);
                Integer readDay = MapUtil.getInt(paramMap, Constants.READ_DAY_PARAM_FLAG);
                runDate = DateUtil.parse(String.valueOf(readDay), Constants.DEFAULT_METER_READ_DATE_FORMAT).toJdkDate();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Not legal task param ,Use Default Param", e);
            }
        }
        // The month-period per-concentrator read rate gets the resolved date; service exceptions
        // propagate to XXL-JOB.
        Map result = meterReadRateJobService.statLastMonthReadRateByConcentrator(runDate);
        XxlJobLogger.log("XXL-JOB, Meter Read Rate Job.Param = {},Result={}", param, result);
        return ReturnT.SUCCESS;
    }
}
