/*
 * Turns one parsed migration-file row into a new WaterMeter for a Spring Batch step, or records
 * why the row was refused. process runs validate, then checkExist, then buildWaterMeter. Any
 * ServiceException from these is caught, and the row is stored as a failed item tagged with the
 * file path from the job parameters. buildWaterMeter finds or creates the row's community and then
 * its building through the injected services, and puts their ids on the meter. Being step-scoped,
 * one instance and its fileName serve one step execution.
 */
package com.cydeza.zoniot.processor;

import cn.hutool.core.util.NumberUtil;

import com.cydeza.zoniot.common.Constants;
import com.cydeza.zoniot.common.ModelValidate;
import com.cydeza.zoniot.common.ResultStatus;
import com.cydeza.zoniot.common.ServiceException;
import com.cydeza.zoniot.dao.WaterMigrateFileItemMapper;
import com.cydeza.zoniot.dto.WaterMigrateFileItemDto;
import com.cydeza.zoniot.entity.Building;
import com.cydeza.zoniot.entity.Community;
import com.cydeza.zoniot.entity.WaterMeter;
import com.cydeza.zoniot.entity.WaterMigrateFileItem;
import com.cydeza.zoniot.service.BuildingService;
import com.cydeza.zoniot.service.CommunityService;
import com.cydeza.zoniot.service.WaterMeterService;
import com.cydeza.zoniot.utils.SnowflakeIdWorker;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.batch.core.configuration.annotation.StepScope;
import org.springframework.batch.item.ItemProcessor;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
@StepScope
public class MigrateFileItemProcessor implements ItemProcessor<WaterMigrateFileItemDto, WaterMeter>, ModelValidate<WaterMigrateFileItemDto> {

    @Autowired
    WaterMeterService waterMeterService;

    @Autowired
    SnowflakeIdWorker snowflakeIdWorker;

    @Autowired
    CommunityService communityService;

    @Autowired
    BuildingService buildingService;

    @Autowired
    WaterMigrateFileItemMapper waterMigrateFileItemMapper;

    /**
     * Late-bound from the FileFullPath job parameter, which is why the bean needs step scope; it
     * is written to each failed row to tie that row to its import file.
     */
    @Value("#{jobParameters[FileFullPath]}")
    String fileName;

    /**
     * Returns null when the row is refused, which Spring Batch treats as a filtered item, so the
     * step's writer never receives it.
     */
    @Override
    public WaterMeter process(WaterMigrateFileItemDto waterMigrateFileItem) throws Exception {
        WaterMeter waterMeter = null;
        // validate must run before checkExist and buildWaterMeter: it refuses a row whose numeric
        // columns do not parse, so parseInt there throws no NumberFormatException, which would
        // fail the step and leave the row unrecorded.
        try {
            //数据校验
            validate(waterMigrateFileItem);
            //判断表计是否已经存在
            checkExist(Integer.parseInt(waterMigrateFileItem.getCustomerName()), waterMigrateFileItem.getElectronicNo());
            //表计对象构建
            waterMeter = buildWaterMeter(waterMigrateFileItem);
        } catch (Exception e) {
            // Only ServiceException, the type the checks and services used here throw for bad
            // data, becomes a failed-row record; any other exception is rethrown and left to the
            // step's own handling.
            if(e instanceof ServiceException){
                WaterMigrateFileItem entity = new WaterMigrateFileItem();
                // Copies the like-named properties of the DTO onto the entity, so the failed
                // record keeps the row's raw values, before the file, time, status and message are
                // stamped on.
                BeanUtils.copyProperties(waterMigrateFileItem, entity);
                entity.setFileName(fileName);
                entity.setDateCreate(new Date());
                entity.setStatus(1);
                entity.setProcessStatus(Constants.PROCESS_STATE_FAILED);
                // The remark comes from the first check that failed: a row with customer "abc" and
                // a blank community is recorded for its customer only.
                entity.setRemark(e.getMessage());
                waterMigrateFileItemMapper.insert(entity);
            }else {
                throw e;
            }
        }
        return waterMeter;
    }

    /**
     * 判断是否存在
     *
     * @param customerId
     * @param meterNo
     * @return
     */
    protected boolean checkExist(Integer customerId, String meterNo) {
        // A meter counts as existing when one with the same customer id and meter number is found.
        // process ignores the true result and relies only on the throw.
        WaterMeter exist = waterMeterService.findWaterMeterByMeterNo(customerId, meterNo);
        if (exist != null) {
            throw new ServiceException(ResultStatus.WATER_METER_EXIST_ERROR);
        }
        return true;
    }

    /**
     * deviceTypeCode, province, city, region, customerName and deviceType must be numeric
     * strings, which validate has checked. Synchronized so that the step's threads find, not
     * insert again, a community or building that another one created.
     */
    protected synchronized WaterMeter buildWaterMeter(WaterMigrateFileItemDto item) {
        WaterMeter waterMeter = new WaterMeter();
        waterMeter.setBuildingName(item.getBuilding());
        waterMeter.setDeviceNo(item.getDeviceNo());
        waterMeter.setMeterNo(item.getElectronicNo());
        waterMeter.setMeterFileNo(item.getDeviceFileNo());
        waterMeter.setLocation(item.getLocation());
        waterMeter.setDeviceTypeId(Integer.parseInt(item.getDeviceTypeCode()));
        // A fixed site, matching the site 1 that saveCommunity gives the community.
        waterMeter.setSiteId(1);//默认
        waterMeter.setProvince(Integer.parseInt(item.getProvince()));
        waterMeter.setCity(Integer.parseInt(item.getCity()));
        waterMeter.setRegion(Integer.parseInt(item.getRegion()));
        waterMeter.setCustomerId(Integer.parseInt(item.getCustomerName()));
        waterMeter.setCommunityName(item.getCommunity());
        waterMeter.setCreateBy(Constants.SYS_FLAG);
        waterMeter.setDateCreate(new Date());
        //默认生产厂商，要参数化
        waterMeter.setManufacturerId(8);
        // sysId comes from the deviceType column, while deviceTypeId above comes from
        // deviceTypeCode; validate has checked both as integers.
        waterMeter.setSysId(Integer.parseInt(item.getDeviceType()));
        // The device id is generated here rather than read from the file.
        waterMeter.setDeviceId(snowflakeIdWorker.nextId());
        waterMeter.setStatus(1);
        waterMeter.setDeviceStatus(Constants.DEVICE_NOT_ENABLE);
        waterMeter.setRegisterStatus(Constants.DEVICE_UN_REGIST);
        //添加小区;
        Community community = saveCommunity(item);
        // The community must be resolved before the building, because saveBuilding needs its id
        // and copies its site and location codes.
        waterMeter.setCommunity(community.getId());
        //添加楼栋；
        Building building = saveBuilding(item, community);
        waterMeter.setBuildingId(building.getId());
        return waterMeter;
    }

    protected Community saveCommunity(WaterMigrateFileItemDto item) {
        Community param = new Community();
        param.setName(item.getCommunity());
        param.setSiteId(1);//默认
        param.setCustomerId(Integer.parseInt(item.getCustomerName()));
        param.setProvince(Integer.parseInt(item.getProvince()));
        param.setCity(Integer.parseInt(item.getCity()));
        param.setRegion(Integer.parseInt(item.getRegion()));
        // Returns the stored match on name, site, province, city and region if there is one,
        // otherwise the inserted param; the customer id set above reaches only a newly inserted
        // row.
        return communityService.saveCommunity(param);
    }

    protected Building saveBuilding(WaterMigrateFileItemDto item, Community community) {
        Building param = new Building();
        // A row without a building name gets a building named after its community, e.g. community
        // "A" with a blank building column yields building "A".
        if (StringUtils.isBlank(item.getBuilding())) {
            param.setName(community.getName());
        } else {
            param.setName(item.getBuilding());
        }
        param.setCommunity(community.getId());
        // Location codes and site come from the resolved community, not the row, so a community
        // found in storage supplies its own stored codes.
        param.setProvince(community.getProvince());
        param.setCity(community.getCity());
        param.setRegion(community.getRegion());
        param.setSiteId(community.getSiteId());
        return buildingService.saveBuilding(param);
    }

    @Override
    public boolean validate(WaterMigrateFileItemDto object) {
        if (object == null) {
            throw new ServiceException(ResultStatus.WATER_METER_ERROR);
        }
        // The checks run in this order and stop at the first failure. Community and electronic
        // number need only be non-blank, while building, device number and location are not
        // checked here.
        if (!NumberUtil.isInteger(object.getCustomerName())) {
            throw new ServiceException(ResultStatus.WATER_METER_CUSTOMER_ERROR);
        }
        if (StringUtils.isBlank(object.getCommunity())) {
            throw new ServiceException(ResultStatus.WATER_METER_COMMUNITY_ERROR);
        }
        if (!NumberUtil.isInteger(object.getProvince())) {
            throw new ServiceException(ResultStatus.WATER_METER_PROVINCE_ERROR);
        }
        if (!NumberUtil.isInteger(object.getCity())) {
            throw new ServiceException(ResultStatus.WATER_METER_CITY_ERROR);
        }
        if (!NumberUtil.isInteger(object.getRegion())) {
            throw new ServiceException(ResultStatus.WATER_METER_REGION_ERROR);
        }
        if (!NumberUtil.isInteger(object.getDeviceTypeCode())) {
            throw new ServiceException(ResultStatus.WATER_METER_DEVICE_TYPE_ERROR);
        }
        // deviceType and deviceTypeCode both report the same device-type status, so the remark
        // does not tell them apart.
        if (!NumberUtil.isInteger(object.getDeviceType())) {
            throw new ServiceException(ResultStatus.WATER_METER_DEVICE_TYPE_ERROR);
        }
        if (StringUtils.isBlank(object.getElectronicNo())) {
            throw new ServiceException(ResultStatus.WATER_METER_METER_NO_ERROR);
        }
        return true;
    }
}
