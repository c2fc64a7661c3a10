/*
 * Creates and looks up water meter records, and for every meter it stores it also stores a
 * matching device-dimension row holding the customer, location ids and device number. A single
 * save runs validate, which also checks that the meter type exists, then looks for an existing
 * meter by device number or by meter number depending on the type's parent id. Only if none is
 * found does it fill in ids and default states, insert the meter and then its dimension. A batch
 * save skips validation and the duplicate lookup, and inserts all meters and then all dimensions
 * in two bulk calls. Lookups go straight to the meter mapper, and one of them first widens the
 * customer to include its direct children.
 */
package com.cydeza.zoniot.service.impl;

import com.cydeza.zoniot.common.Constants;
import com.cydeza.zoniot.common.ModelValidate;
import com.cydeza.zoniot.common.ResultStatus;
import com.cydeza.zoniot.common.ServiceException;
import com.cydeza.zoniot.dao.CustomerMapper;
import com.cydeza.zoniot.dao.DeviceDimensionMapper;
import com.cydeza.zoniot.dao.DeviceTypeMapper;
import com.cydeza.zoniot.dao.WaterMeterMapper;
import com.cydeza.zoniot.dao.WaterMeterTypeMapper;
import com.cydeza.zoniot.entity.Customer;
import com.cydeza.zoniot.entity.DeviceDimension;
import com.cydeza.zoniot.entity.DeviceType;
import com.cydeza.zoniot.entity.WaterMeter;
import com.cydeza.zoniot.entity.WaterMeterType;
import com.cydeza.zoniot.service.WaterMeterService;
import com.cydeza.zoniot.utils.SnowflakeIdWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WaterMeterServiceImpl implements WaterMeterService, ModelValidate<WaterMeter> {

    private static final Logger log = LoggerFactory.getLogger(WaterMeterServiceImpl.class);

    @Autowired
    WaterMeterMapper waterMeterMapper;

    /**
     * Supplies the deviceId for meters created by the single-save path; the batch path does not
     * use it.
     */
    @Autowired
    SnowflakeIdWorker snowflakeIdWorker;

    @Autowired
    WaterMeterTypeMapper waterMeterTypeMapper;

    @Autowired
    DeviceTypeMapper deviceTypeMapper;

    @Autowired
    DeviceDimensionMapper deviceDimensionMapper;

    @Autowired
    CustomerMapper customerMapper;

    /**
     * Bulk path with no validate call, no duplicate lookup and no ids or defaults set, so each
     * meter must already carry what the mappers need; a null location id makes
     * buildDeviceDimension throw NullPointerException before anything is inserted.
     */
    @Override
    public int saveWaterWaterMeterList(List<WaterMeter> waterMeterList) {

        List<DeviceDimension> dimensionList = new ArrayList<>();
        waterMeterList.forEach(waterMeter -> dimensionList.add(buildDeviceDimension(waterMeter)));
        // Meters are inserted before dimensions, and the returned count is the meter mapper's
        // result only.
        int result = waterMeterMapper.batchInsert(waterMeterList);
        deviceDimensionMapper.batchInsert(dimensionList);
        return result;
    }

    @Override
    public WaterMeter saveWaterWaterMeter(WaterMeter waterMeter) {

        // validate throws ServiceException on the first missing field and has already confirmed
        // that the meter type exists, so the repeated lookup below finds it.
        validate(waterMeter);
        WaterMeterType waterMeterType = findWaterMeterType(waterMeter.getDeviceTypeId());

        // exist stays null for any parent type other than the two checked, so such meters are
        // inserted without any duplicate check.
        WaterMeter exist = null;
        if (Constants.AI_METER_TYPE.equals(waterMeterType.getParentId())) {
            //智能水表
            exist = waterMeterMapper.findWaterMeterByDeviceNoAndCustomerId(waterMeter.getDeviceNo(), waterMeter.getCustomerId());
        } else if (Constants.REMOTE_METER_TYPE.equals(waterMeterType.getParentId())) {
            //远传
            exist = waterMeterMapper.findWaterMeterByMeterNoAndCustomerId(waterMeter.getMeterNo(), waterMeter.getCustomerId());
        }
        // A match is returned as stored, and none of the incoming object's fields are applied, so
        // the caller gets the earlier row's deviceId.
        if (exist != null) {
            return exist;
        }

        // The manufacturer comes from the device type and the sysId from the meter type's channel.
        DeviceType deviceType = deviceTypeMapper.selectByPrimaryKey(waterMeter.getDeviceTypeId());
        waterMeter.setManufacturerId(deviceType.getManufacturerId());
        waterMeter.setSysId(waterMeterType.getChannelId());
        // deviceId must be set before insertDeviceDimension runs, because that method copies it
        // into the dimension row.
        waterMeter.setDeviceId(snowflakeIdWorker.nextId());
        waterMeter.setStatus(1);
        waterMeter.setDateCreate(new Date());

        // A new meter starts not enabled and unregistered, while its record status is 1, as is its
        // dimension's status.
        waterMeter.setDeviceStatus(Constants.DEVICE_NOT_ENABLE);

        waterMeter.setRegisterStatus(Constants.DEVICE_UN_REGIST);

        waterMeterMapper.insert(waterMeter);

        insertDeviceDimension(waterMeter);
        return waterMeter;
    }

    /**
     * Maps a meter to a dimension without persisting it; each numeric location id becomes a string
     * through toString, so customerId 10 is stored as "10".
     */
    protected DeviceDimension buildDeviceDimension(WaterMeter waterMeter) {

        DeviceDimension deviceDimension = new DeviceDimension();
        deviceDimension.setBuilding(waterMeter.getBuildingId().toString());
        deviceDimension.setCommunity(waterMeter.getCommunity().toString());
        deviceDimension.setCustomer(waterMeter.getCustomerId().toString());
        deviceDimension.setDateCreate(new Date());
        deviceDimension.setDevice(waterMeter.getDeviceNo());
        deviceDimension.setDeviceId(waterMeter.getDeviceId());
        deviceDimension.setProvince(waterMeter.getProvince().toString());
        deviceDimension.setRegion(waterMeter.getRegion().toString());
        deviceDimension.setCity(waterMeter.getCity().toString());
        deviceDimension.setStatus(1);
        return deviceDimension;
    }

    /**
     * Does the same mapping as buildDeviceDimension and then inserts the row at once; the
     * single-save path calls it only after the meter insert.
     */
    protected DeviceDimension insertDeviceDimension(WaterMeter waterMeter) {

        DeviceDimension deviceDimension = new DeviceDimension();
        deviceDimension.setBuilding(waterMeter.getBuildingId().toString());
        deviceDimension.setCommunity(waterMeter.getCommunity().toString());
        deviceDimension.setCustomer(waterMeter.getCustomerId().toString());
        deviceDimension.setDateCreate(new Date());
        deviceDimension.setDevice(waterMeter.getDeviceNo());
        deviceDimension.setDeviceId(waterMeter.getDeviceId());
        deviceDimension.setProvince(waterMeter.getProvince().toString());
        deviceDimension.setRegion(waterMeter.getRegion().toString());
        deviceDimension.setCity(waterMeter.getCity().toString());
        deviceDimension.setStatus(1);

        deviceDimensionMapper.insert(deviceDimension);
        return deviceDimension;
    }

    @Override
    public WaterMeter findWaterMeter(Integer customerId, String deviceNo) {
        return waterMeterMapper.findWaterMeterByDeviceNoAndCustomerId(deviceNo, customerId);
    }

    @Override
    public WaterMeter findWaterMeterByMeterNo(Integer customerId, String meterNo) {
        return waterMeterMapper.findWaterMeterByMeterNoAndCustomerId(meterNo, customerId);
    }

    @Override
    public List<WaterMeter> findWaterMeterList(List<String> deviceNoList, Integer customerId) {
        return waterMeterMapper.findWaterMeterByDeviceNoList(deviceNoList, customerId);
    }

    @Override
    public List<WaterMeter> findWaterMeterListWithChildrenCustomer(List<String> deviceNoList, Integer customerId) {
        // For customer 10 with children 11 and 12, meters are searched under [10, 11, 12].
        List<Integer> customerIdsWithChildren = findCustomerIdsWithChildren(customerId);
        return waterMeterMapper.findWaterMeterByDeviceNoAndChildrenCustomer(deviceNoList, customerIdsWithChildren);
    }

    protected WaterMeterType findWaterMeterType(Integer deviceTypeId) {
        WaterMeterType waterMeterType = waterMeterTypeMapper.findByDeviceTypeId(deviceTypeId);
        return waterMeterType;
    }

    /**
     * Checks run in a fixed order and the first failure throws; the method never returns false.
     */
    @Override
    public boolean validate(WaterMeter object) {
        if (object == null) {
            throw new ServiceException(ResultStatus.WATER_METER_ERROR);
        }
        if (object.getCustomerId() == null) {
            throw new ServiceException(ResultStatus.WATER_METER_CUSTOMER_ERROR);
        }
        if (object.getCommunity() == null) {
            throw new ServiceException(ResultStatus.WATER_METER_COMMUNITY_ERROR);
        }
        if (object.getBuildingId() == null) {
            throw new ServiceException(ResultStatus.WATER_METER_BUILDING_ERROR);
        }
        if (object.getProvince() == null) {
            throw new ServiceException(ResultStatus.WATER_METER_PROVINCE_ERROR);
        }
        if (object.getCity() == null) {
            throw new ServiceException(ResultStatus.WATER_METER_CITY_ERROR);
        }
        if (object.getRegion() == null) {
            throw new ServiceException(ResultStatus.WATER_METER_REGION_ERROR);
        }
        if (object.getDeviceTypeId() == null) {
            throw new ServiceException(ResultStatus.WATER_METER_DEVICE_TYPE_ERROR);
        }
        // meterNo is required for every type, whereas deviceNo is required only when the type's
        // parent is the smart-meter type.
        if (StringUtils.isBlank(object.getMeterNo())) {
            throw new ServiceException(ResultStatus.WATER_METER_METER_NO_ERROR);
        }
        // This lookup doubles as an existence check for deviceTypeId, reusing the device-type
        // error code.
        WaterMeterType waterMeterType = findWaterMeterType(object.getDeviceTypeId());
        if (waterMeterType == null) {
            throw new ServiceException(ResultStatus.WATER_METER_DEVICE_TYPE_ERROR);
        }

        if (Constants.AI_METER_TYPE.equals(waterMeterType.getParentId()) && StringUtils.isBlank(object.getDeviceNo())) {
            //智能水表
            throw new ServiceException(ResultStatus.WATER_METER_DEVICE_NO_ERROR);
        }
        return true;
    }

    /**
     * Puts the given id first, then the ids the mapper returns as its direct children, one level
     * deep with no recursion; an empty child list yields just the given id, e.g. [10].
     */
    protected List<Integer> findCustomerIdsWithChildren(Integer customerCode) {
        List<Integer> customerIds = new ArrayList<>();
        customerIds.add(customerCode);
        List<Customer> customers = customerMapper.selectByParentId(customerCode);
        customers.forEach(customer -> customerIds.add(customer.getId()));
        return customerIds;
    }
}
