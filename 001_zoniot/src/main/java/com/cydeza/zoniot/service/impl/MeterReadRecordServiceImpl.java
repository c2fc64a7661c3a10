/*
 * Creates and fills daily water-meter reading records, each kept in MySQL through a mapper and
 * copied to MongoDB. A job task reads one page of meters and, through the transactional proxy,
 * writes one unread record per meter for a read day that is not in the past. Each record's
 * starting reading comes from the device's last report cached in Redis, else from the previous
 * day's record, else "0". When a device reports, meterReading finds or creates that day's record,
 * computes usage from the last reading, updates MySQL, then MongoDB, and only then caches the
 * report as the base for the next reading. MongoDB failures are logged and never undo the MySQL
 * writes.
 */
package com.cydeza.zoniot.service.impl;

import cn.hutool.core.date.DateField;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cydeza.zoniot.common.Constants;
import com.cydeza.zoniot.common.ResultStatus;
import com.cydeza.zoniot.common.ServiceException;
import com.cydeza.zoniot.common.TaskConstants;
import com.cydeza.zoniot.dao.MeterReadRecordMapper;
import com.cydeza.zoniot.dao.WaterMeterMapper;
import com.cydeza.zoniot.entity.JobTask;
import com.cydeza.zoniot.entity.MeasuringData;
import com.cydeza.zoniot.entity.MeterReadRecord;
import com.cydeza.zoniot.entity.WaterMeter;
import com.cydeza.zoniot.repository.MeterReadRecordRepository;
import com.cydeza.zoniot.service.MeterReadRecordService;
import com.cydeza.zoniot.utils.RedisUtil;
import com.cydeza.zoniot.utils.SnowflakeIdWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * @Description 抄表记录服务实现
 */

@Service
public class MeterReadRecordServiceImpl implements MeterReadRecordService {


    private static final Logger log = LoggerFactory.getLogger(MeterReadRecordServiceImpl.class);

    /**
     * Supplies the page of meters for a job task and single meters by device id.
     */
    @Resource
    WaterMeterMapper waterMeterMapper;

    /**
     * MySQL side of the reading records: batch inserts, lookups by device and read day, selective
     * updates and deletes.
     */
    @Resource
    MeterReadRecordMapper meterReadRecordMapper;

    /**
     * Gives each new record its id; meterReading copies the MySQL record's id onto the MongoDB
     * copy so both stores share it.
     */
    @Resource
    SnowflakeIdWorker snowflakeIdWorker;

    /**
     * Holds each device's last reported measuring map as JSON, read back as the base reading for
     * new records.
     */
    @Resource
    RedisUtil redisUtil;

    /**
     * MongoDB copy of the records: inserts and lookups by read date and device.
     */
    @Autowired
    MeterReadRecordRepository meterReadRecordRepository;

    /**
     * Used for the partial update of the MongoDB copy, which matches by field values rather than
     * by id.
     */
    @Autowired
    MongoTemplate mongoTemplate;

    /**
     * 本服务的代理,经它调用事务方法事务才生效
     */
    @Lazy
    @Autowired
    MeterReadRecordService meterReadRecordService;

    /**
     * Runs one job task: reads its slice bounds and read day from the task context, loads that
     * page of meters and creates their unread records.
     */
    @Override
    public int batchCreateMeterUnReadRecord(JobTask jobTask) {
        log.info("Begin batchCreateMeterUnReadRecord ,Task = {}", JSON.toJSONString(jobTask));
        //任务计时器
        StopWatch clock = new StopWatch();
        clock.start();
        String context = jobTask.getContext();
        // The context is a JSON object that must carry begin index, chunk size and read day under
        // the constant keys; a missing key gives null, which fails when unboxed into int.
        Map<String, Object> contextMap = JSON.parseObject(context, Map.class);
        int beginIndex = MapUtil.getInt(contextMap, TaskConstants.BEGIN_INDEX);
        int chunkSize = MapUtil.getInt(contextMap, TaskConstants.CHUNK_SIZE);
        int readDay = MapUtil.getInt(contextMap, Constants.READ_DAY_PARAM_FLAG);

        //数据分片
        List<WaterMeter> waterMeterList = waterMeterMapper.findWaterMeterListWithPage(beginIndex, chunkSize);

        // Called through the injected proxy instead of this, so the list overload's transaction
        // applies.
        int size = meterReadRecordService.batchCreateMeterUnReadRecord(waterMeterList, readDay);
        waterMeterList.clear();
        clock.stop();
        // Elapsed milliseconds are integer-divided, so runs under one second log 0s.
        log.info("End batchCreateMeterUnReadRecord ,Task = {},Size = {},Cost = {}s",JSON.toJSONString(jobTask),size,clock.getTime()/1000);
        return size;
    }

    /**
     * Every MySQL batch insert in one call commits or rolls back together; rollbackFor covers
     * checked exceptions as well, and the timeout is in seconds.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.READ_COMMITTED, timeout = 36000,rollbackFor = Exception.class)
    public int batchCreateMeterUnReadRecord(List<WaterMeter> waterMeterList, Integer readDay) {
        log.info("begin batch create meter record , data size = {},readDay={}", waterMeterList.size(),readDay);
        int i = 0 ;
        //若预约读取的日期小于当前日期 不生成记录
        if(compareMeterReadDay(readDay)<0){
            log.warn("Not Support Passed ReadDay = {}",readDay);
        }else{
            List<MeterReadRecord> meterReadRecordList = new ArrayList<>();
            // Second list keeps every record for the MongoDB pass, since the first list is cleared
            // after each SQL batch.
            List<MeterReadRecord> meterReadRecordListForMongo = new ArrayList<>();
            for(WaterMeter waterMeter :waterMeterList){
                MeterReadRecord meterReadRecord = buildUnReadRecord(waterMeter, readDay);
                if(meterReadRecord!=null){
                    meterReadRecordList.add(meterReadRecord);
                    meterReadRecordListForMongo.add(meterReadRecord);
                }
                // Flushes whenever exactly BATCH_SIZE records are collected; with a batch size of
                // 500 and 1200 meters this inserts 500, 500, then the remaining 200 after the
                // loop.
                if(meterReadRecordList.size() == Constants.BATCH_SIZE){
                    int insert = meterReadRecordMapper.batchInsert(meterReadRecordList);
                    // The result counts rows MySQL reports as inserted; MongoDB inserts do not add
                    // to it.
                    i += insert;
                    meterReadRecordList.clear();
                }
            }
            if(meterReadRecordList.size()!=0){
                int insert = meterReadRecordMapper.batchInsert(meterReadRecordList);
                i += insert;
                meterReadRecordList.clear();
            }
            if(meterReadRecordListForMongo.size()!=0){
                // MongoDB inserts go one by one with their own catch, so one failed record does
                // not stop the rest, and no MongoDB error reaches the transaction to roll back the
                // SQL inserts.
                try {
                    for(MeterReadRecord record :meterReadRecordListForMongo){
                        try {
                            meterReadRecordRepository.insert(record);
                        }catch (Exception e){
                            e.printStackTrace();
                            log.info("insert meter read record to mongo failed ,record = {}",JSON.toJSONString(record));
                        }
                    }
                    meterReadRecordListForMongo.clear();
                }catch (Exception e){
                    e.printStackTrace();
                    log.error("Batch insert meter read record to mongo failed !",e);
                }
            }
        }
        log.info("end batch create meter record , readDay={} ,result size = {}",readDay,i);
        return i;
    }

    /**
     * 比较抄表日与此刻
     * @param readDay
     * @return
     */
    protected int compareMeterReadDay(int readDay){
        // Today is formatted with the same pattern as read days and parsed to int so both compare
        // as numbers; the only caller uses just the sign of the difference.
        Integer today = Integer.parseInt(DateUtil.format(DateUtil.date(), Constants.DEFAULT_METER_READ_DATE_FORMAT));
        return readDay-today;
    }

    /**
     * 生成未抄表记录对象
     * @param waterMeter
     * @param readDay
     * @return
     */
    protected MeterReadRecord buildUnReadRecord(WaterMeter waterMeter,Integer readDay){
        // Builds a fresh record each call, copying location, customer, device and channel fields
        // from the meter.
        MeterReadRecord meterReadRecord = new MeterReadRecord();
        meterReadRecord.setBuildingId(waterMeter.getBuildingId());
        meterReadRecord.setCity(waterMeter.getCity());
        meterReadRecord.setCollectorId(waterMeter.getCollectorId());
        meterReadRecord.setCommunity(waterMeter.getCommunity());
        meterReadRecord.setConcentratorId(waterMeter.getConcentratorId());
        meterReadRecord.setCreateBy(Constants.SYS_FLAG);
        meterReadRecord.setCustomerId(waterMeter.getCustomerId());
        meterReadRecord.setDateCreate(new Date());
        meterReadRecord.setBuildingId(waterMeter.getBuildingId());
        meterReadRecord.setDeviceId(waterMeter.getDeviceId());
        meterReadRecord.setDeviceNo(waterMeter.getDeviceNo());
        meterReadRecord.setDeviceTypeId(waterMeter.getDeviceTypeId());
        meterReadRecord.setId(snowflakeIdWorker.nextId());
        // Usage starts at 0, so the first reading of the day yields current reading minus the
        // base.
        meterReadRecord.setLastCost(new Double(0));
        meterReadRecord.setLocation(waterMeter.getLocation());
        meterReadRecord.setMeterFileNo(waterMeter.getMeterFileNo());
        meterReadRecord.setMeterNo(waterMeter.getMeterNo());
        meterReadRecord.setReadStatus(Constants.UN_READ);
        meterReadRecord.setRegion(waterMeter.getRegion());
        // Status 1 is what the MongoDB update in meterReading filters on; a copy with another
        // status would not be updated.
        meterReadRecord.setStatus(1);
        meterReadRecord.setReadDate(readDay);
        meterReadRecord.setSiteId(waterMeter.getSiteId());
        meterReadRecord.setSysId(waterMeter.getSysId());
        meterReadRecord.setProvince(waterMeter.getProvince());

        // Base reading for the day, taken from the cache, else the previous day's record, else
        // "0".
        meterReadRecord.setLastValid(getMeterLastValid(waterMeter,readDay));
        meterReadRecord.setProvinceName(waterMeter.getProvinceName());
        meterReadRecord.setCityName(waterMeter.getCityName());
        meterReadRecord.setRegionName(waterMeter.getRegionName());
        meterReadRecord.setCustomerName(waterMeter.getCustomerName());
        meterReadRecord.setDeviceTypeName(waterMeter.getDeviceTypeName());
        meterReadRecord.setManufacturerId(waterMeter.getManufacturerId());
        meterReadRecord.setManufacturerName(waterMeter.getManufacturerName());
        meterReadRecord.setConcentratorNo(waterMeter.getConcentratorNo());
        meterReadRecord.setCollectorNo(waterMeter.getCollectorNo());
        meterReadRecord.setBuildingName(waterMeter.getBuildingName());
        meterReadRecord.setCommunityName(waterMeter.getCommunityName());
        meterReadRecord.setChannelNumberId(waterMeter.getChannelNumberId());
        meterReadRecord.setChannelName(waterMeter.getChannelName());

        return meterReadRecord;
    }

    /**
     * 获取此表上次走码值
     * 从Cache中获取走码值，若Cache中没保存，从DB中获取
     * @param waterMeter
     * @param readDate
     * @return
     */
    protected String getMeterLastValid(WaterMeter waterMeter,Integer readDate){

        // Stays "0" when neither source has a non-blank value, so the first reading then counts
        // its full value as usage.
        String lastValid ="0";

        String lastValidFromCache = getMeterLastValidFromCache(waterMeter);

        // A non-blank cached value wins; the database is consulted only when the cache gives
        // blank.
        if(StringUtils.isBlank(lastValidFromCache)){
            String lastValidFromDB = getMeterLastValidFromDB(waterMeter,readDate);
            if(StringUtils.isNotBlank(lastValidFromDB)){
                lastValid = lastValidFromDB;
            }
        }else{
            lastValid = lastValidFromCache;
        }

        return lastValid;

    }

    /**
     * 从DB中获取走码值 读取前一天抄表记录的走码值
     * @param waterMeter
     * @param readDate
     * @return
     */
    protected String getMeterLastValidFromDB(WaterMeter waterMeter,Integer readDate){
        String lastValid = "";
        //前一天的抄表日期
        DateTime inputDate = DateUtil.parse(String.valueOf(readDate), Constants.DEFAULT_METER_READ_DATE_FORMAT);
        DateTime offset = DateUtil.offset(inputDate, DateField.DAY_OF_MONTH, -1);
        int previousDay = Integer.parseInt(DateUtil.format(offset.toJdkDate(), Constants.DEFAULT_METER_READ_DATE_FORMAT));
        MeterReadRecord previousRecord = findRecordByMeterIdAndReadDate(waterMeter, previousDay);
        if(previousRecord!=null){
            // A record's lastValid is overwritten by every reading, so the previous day's record
            // holds its last reading, or its starting base if it was never read.
            lastValid = previousRecord.getLastValid();
        }
        return lastValid;
    }

    /**
     * 从Cache中获取走码值
     * @param waterMeter
     * @return
     */
    protected String getMeterLastValidFromCache(WaterMeter waterMeter){
        String lastValid ="";
        // Returns "" when the device has no cache entry, when the meter's reading code is missing
        // from it (logged as an error), or when that value is blank.
        Map<String,MeasuringData> meterLastData = getMeterLastDataFromCache(waterMeter.getDeviceId());
        if(meterLastData!=null){
            // Keyed by the meter's reading measuring code, the same key getReadingFromMeterData
            // uses for the current reading.
            MeasuringData measuringData = meterLastData.get(waterMeter.getReadingMeasuringCode());
            if(measuringData==null){
                log.error("Device measuring code get null value ? device Id ={},measuring code ={} ,meterLastData = {}",waterMeter.getDeviceId(),waterMeter.getReadingMeasuringCode(),JSON.toJSONString(meterLastData));
            }else{
                if(StringUtils.isNotBlank(measuringData.getMeasuringVaule())){
                    lastValid = measuringData.getMeasuringVaule();
                }
            }
        }
        return lastValid;
    }

    protected Map<String,MeasuringData> getMeterLastDataFromCache(Long deviceId){
        Map<String,MeasuringData> data = null;
        // Key is the cache prefix joined with the device id, the same key setMeterLastDataToCache
        // writes.
        String deviceDataJsonStr = redisUtil.get(Constants.PREFIX_CACHE_FLAG + deviceId);
        if (StringUtils.isNotBlank(deviceDataJsonStr)) {
            // Stays null when the key is absent or its value blank.
            data = JSON.parseObject(deviceDataJsonStr, new TypeReference<Map<String, MeasuringData>>() {});
        }
        return data;
    }

    protected Date getDateFromMeterData(Map<String,MeasuringData> measuringData){
        // The report must hold a time entry whose value matches the send-time pattern; otherwise
        // this throws, which meterReading's try logs but the device-id overload passes to its
        // caller.
        MeasuringData timeData = measuringData.get(Constants.TIME_FLAG);
        String timeValue = timeData.getMeasuringVaule();
        Date date = DateUtil.parse(timeValue, Constants.DEFAULT_DATA_SEND_TIME_FORMAT).toJdkDate();
        return date;
    }

    protected void setMeterLastDataToCache(Long deviceId,Map<String,MeasuringData> measuringData){
        // The whole report replaces the previous value; no expiry is set here.
        redisUtil.set(Constants.PREFIX_CACHE_FLAG + deviceId,JSON.toJSONString(measuringData));
    }

    /**
     * 水表抄表逻辑
     * @param waterMeter
     * @param measuringData
     * @param readDay
     */
    @Override
    public void meterReading(WaterMeter waterMeter, Map<String,MeasuringData> measuringData,Integer readDay){
        // The meter is dereferenced here, before the try, so a null meter throws to the caller
        // instead of being logged.
        log.info("-----begin meter reading , meter = {},readDay = {}",waterMeter.getDeviceId(),readDay);
        //任务计时器
        StopWatch clock = new StopWatch();
        clock.start();
        // Every failure inside, including ServiceException, is caught at the end and only logged;
        // the caller is not told and the cache keeps its previous report.
        try{

            //判断抄表数据是否为空
            if(measuringData==null){
                log.error("抄表数据为空,{}抄表失败",waterMeter.getDeviceId());
                throw new ServiceException(ResultStatus.READING_ERROR_1);
            }
            //获取抄表时间
            Date sendTime = getDateFromMeterData(measuringData);
            //查询表当天是否有抄表记录
            MeterReadRecord record = findRecordByMeterIdAndReadDate(waterMeter, readDay);
            if(record==null){
                log.info("can't find record , create record now ,meter = {} ",waterMeter.getDeviceId());
                //生成一条未抄表记录
                record = buildUnReadRecord(waterMeter,readDay);
                if(record==null){
                    throw new ServiceException(ResultStatus.READING_ERROR_3);
                }
                log.info("save record now ,record = {} ",JSON.toJSONString(record));
                //将记录存到DB
                meterReadRecordMapper.insert(record);
                //同步到mongo db
                meterReadRecordRepository.insert(record);
            }
            // For a record already read today, a report sent before the stored read time is
            // rejected, so a late, older report cannot overwrite a newer reading; an equal time
            // passes.
            if(record.getReadStatus().equals(Constants.READ)){
                Date readTime = record.getReadTime();
                if(sendTime.before(readTime)){
                    log.error("表{}数据异常,抄表时间与上报时间错乱,上报时间{} != 上次抄表时间{}",waterMeter.getDeviceId(),sendTime,readTime);
                    throw new ServiceException(ResultStatus.READING_ERROR_3);
                }
            }
            //获取此次抄表走码
            String currentReading = getReadingFromMeterData(waterMeter, measuringData);
            // Rejects a report that lacks the meter's reading code or has a blank value there.
            if(StringUtils.isBlank(currentReading)){
                log.error("表{}数据异常,数据无最新止度,MeasuringData = {}",waterMeter.getDeviceId(),JSON.toJSONString(measuringData));
                throw new ServiceException(ResultStatus.READING_ERROR_4);
            }
            //计算此次用水量
            // A record already read adds to its own lastCost, so its own lastValid is the base,
            // not the cache or the previous day's record.
            String lastValid = record.getReadStatus().equals(Constants.READ) ? record.getLastValid() : getMeterLastValid(waterMeter,readDay);
            // Example: unread record with usage 0 and base 100, report 105 gives 5; a later report
            // of 108 the same day uses base 105 and usage 5, giving 108-105+5=8, so usage
            // accumulates the day's total. A non-numeric base or reading throws here.
            Double todayCost = calculateTodayCost(currentReading, new Double(lastValid), record);
            //更新抄表记录
            MeterReadRecord update = new MeterReadRecord();
            update.setId(record.getId());
            update.setLastCost(todayCost);
            update.setReadData(currentReading);
            // The current reading becomes the base for the next report this day and, through the
            // database fallback, for the next day's record.
            update.setLastValid(currentReading);
            update.setReadStatus(Constants.READ);
            update.setDateUpdate(new Date());
            update.setReadTime(sendTime);
            update.setUpdateBy(Constants.SYS_FLAG);
            meterReadRecordMapper.updateByPrimaryKeySelective(update);

            // MongoDB work has its own catch so its failure still lets the cache update below run.
            try{

                MeterReadRecord mongoRecord = findRecordByMeterIdAndReadDateFromMongo(waterMeter, readDay);
                if(mongoRecord==null){
                    log.warn("meter read record is not saving in mongo ,meter id ={}",waterMeter.getDeviceId());
                    mongoRecord = buildUnReadRecord(waterMeter,readDay);
                    // The newly built copy gets its own snowflake id; replacing it with the MySQL
                    // id keeps the two stores in step.
                    mongoRecord.setId(record.getId());
                    meterReadRecordRepository.insert(mongoRecord);
                }
                if(!mongoRecord.getId().equals(record.getId())){
                    //此处不应该出现
                    log.info("record id in mysql is not equals in mongo ,{},{}",record.getId(),mongoRecord.getId());
                }
                // Matches by read day, device and status 1 rather than by id, and updateFirst
                // changes only the first matching document.
                Query condition = new Query();
                condition.addCriteria(Criteria.where("readDate").is(readDay));
                condition.addCriteria(Criteria.where(Constants.DEVICE_FLAG).is(waterMeter.getDeviceId()));
                condition.addCriteria(Criteria.where("status").is(1));
                Update param = new Update();
                // Stores the report flattened to measuring code to value.
                param.set("lastSendData",getMeasuringValueMap(measuringData));
                param.set("lastCost",todayCost);
                param.set("readData",currentReading);
                param.set("lastValid",currentReading);
                param.set("readStatus",Constants.READ);
                param.set("readTime",sendTime);
                param.set("dateUpdate",new Date());
                param.set("updateBy",Constants.SYS_FLAG);
                mongoTemplate.updateFirst(condition,param, MeterReadRecord.class);
            }catch (Exception e){
                e.printStackTrace();
                log.error("Update meter record to mongo failed!",e);
            }

            //抄表成功后才把抄表数据存到cache
            setMeterLastDataToCache(waterMeter.getDeviceId(),measuringData);

        }catch (Exception  e ){
            e.printStackTrace();
            log.error("抄表失败",e);
        }

        clock.stop();
        // Elapsed time here is logged in milliseconds.
        log.info("-----end meter reading , meter = {},readDay = {},Cost = {}ms",waterMeter.getDeviceId(),readDay,clock.getTime());
    }

    protected Map<String,String> getMeasuringValueMap(Map<String, MeasuringData> measuringData){
        // Keys by each entry's own measuring code, not the outer map key; entries sharing a code
        // overwrite each other, and which one remains depends on iteration order.
        Map<String,String> measuringValueMap = new HashMap<>(measuringData.size());
        Iterator<Map.Entry<String, MeasuringData>> iterator = measuringData.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, MeasuringData> next = iterator.next();
            measuringValueMap.put(next.getValue().getMeasuringCode(),next.getValue().getMeasuringVaule());
        }
        return measuringValueMap;
    }

    @Override
    public void meterReading(Long deviceId, Map<String, MeasuringData> measuringData) {
        // The device id must belong to an existing meter, since the delegate dereferences it
        // before its try.
        WaterMeter meter = waterMeterMapper.findWaterMeterById(deviceId);
        Date sendDate = getDateFromMeterData(measuringData);
        // The read day comes from the report's send time, not the server clock, so a late report
        // lands on the day it was sent.
        Integer readDay = Integer.parseInt(DateUtil.format(sendDate, Constants.DEFAULT_METER_READ_DATE_FORMAT));
        //抄表
        meterReading(meter,measuringData,readDay);
    }

    /**
     * 获取当前码值
     * @param waterMeter
     * @param measuringData
     * @return
     */
    protected String getReadingFromMeterData(WaterMeter waterMeter,Map<String,MeasuringData> measuringData){
        // Stays "" when the reading code is missing from the report; a present entry may still
        // carry a null value, which the caller's blank check rejects.
        String readingValue = "";
        MeasuringData readingData = measuringData.get(waterMeter.getReadingMeasuringCode());
        if(readingData!=null){
            readingValue = readingData.getMeasuringVaule();
        }
        return readingValue;
    }

    /**
     * 计算今日用水量
     * 当前码值-上次走码+上次用量
     * @return
     */
    protected Double calculateTodayCost(String currentReading,Double lastValid,MeterReadRecord record){
        //上次用量
        Double lastCost = record.getLastCost();
        //当前码值
        Double currentValid = new Double(currentReading);
        //计算此次用水量
        Double cost = currentValid - lastValid + lastCost;
        // Usage is current reading minus base plus usage already recorded; nothing here clamps it,
        // so a reading below the base gives a smaller or negative result.
        return cost;
    }

    /**
     * 删除抄表记录
     * @param waterMeter
     * @param readDay
     * @return
     */
    @Override
    public int deleteMeterRecord(WaterMeter waterMeter,Integer readDay){
        // Deletes from MySQL only, by device id and read day, and returns the row count; the
        // MongoDB copy is left in place.
        return meterReadRecordMapper.deleteRecordByReadDayAndDeviceId(waterMeter.getDeviceId(),readDay);
    }

    /**
     * 根据meterId和抄表时间查找抄表记录
     * @param waterMeter
     * @param readDate
     * @return
     */
    @Override
    public MeterReadRecord findRecordByMeterIdAndReadDate(WaterMeter waterMeter, Integer readDate){
        //查询表当天是否有抄表记录
        MeterReadRecord record =  meterReadRecordMapper.findRecordByReadDayAndDeviceId(waterMeter.getDeviceId(),readDate);
        // Null when the device has no record for that day; used both for the day being read and
        // for the previous day's base.
        return record;
    }

    /**
     * MongoDB lookup by read date and device, used by meterReading only to check that a copy
     * exists before updating it.
     */
    public MeterReadRecord findRecordByMeterIdAndReadDateFromMongo(WaterMeter waterMeter, Integer readDate){
        //查询表当天是否有抄表记录
        MeterReadRecord record = meterReadRecordRepository.findByReadDateAndDeviceId(readDate, waterMeter.getDeviceId());
        return record;
    }

}
