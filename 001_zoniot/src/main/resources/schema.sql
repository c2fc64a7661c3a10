CREATE TABLE IF NOT EXISTS sc_water_meter (
    device_id BIGINT NOT NULL PRIMARY KEY,
    water_meter_type INT,
    site_id INT,
    sys_id INT,
    province INT,
    city INT,
    region INT,
    community INT,
    customer_id INT,
    concentrator_id INT,
    collector_id INT,
    building_id INT,
    location VARCHAR(255),
    device_type_id INT,
    device_no VARCHAR(64),
    meter_no VARCHAR(64),
    meter_file_no VARCHAR(64),
    status INT,
    date_create DATETIME,
    date_update DATETIME,
    create_by VARCHAR(64),
    update_by VARCHAR(64),
    device_status INT,
    register_status INT,
    manufacturer_id INT,
    channel_number_id INT,
    error_days INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sc_water_meter_type (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_type_id INT,
    parent_id INT,
    channel_id INT,
    reading_measuring_code VARCHAR(64),
    valve_measuring_code VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS sc_device_type (
    id INT NOT NULL PRIMARY KEY,
    manufacturer_id INT
);

CREATE TABLE IF NOT EXISTS sc_device_dimension (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_id BIGINT,
    device VARCHAR(64),
    customer VARCHAR(32),
    province VARCHAR(32),
    city VARCHAR(32),
    region VARCHAR(32),
    community VARCHAR(32),
    building VARCHAR(32),
    status INT,
    date_create DATETIME
);

CREATE TABLE IF NOT EXISTS sc_customer (
    id INT NOT NULL PRIMARY KEY,
    parent_id INT
);

CREATE TABLE IF NOT EXISTS sc_community (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128),
    site_id INT,
    customer_id INT,
    province INT,
    city INT,
    region INT,
    status INT,
    date_create DATETIME
);

CREATE TABLE IF NOT EXISTS sc_building (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128),
    community INT,
    site_id INT,
    province INT,
    city INT,
    region INT,
    status TINYINT(1),
    create_date DATETIME
);

CREATE TABLE IF NOT EXISTS sc_job_task (
    task_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    job_name VARCHAR(128),
    task_state INT,
    context TEXT,
    remark VARCHAR(255),
    create_time DATETIME,
    complete_time DATETIME
);

CREATE TABLE IF NOT EXISTS sc_meter_read_record (
    id BIGINT NOT NULL PRIMARY KEY,
    device_id BIGINT,
    device_no VARCHAR(64),
    meter_no VARCHAR(64),
    meter_file_no VARCHAR(64),
    site_id INT,
    sys_id INT,
    customer_id INT,
    customer_name VARCHAR(128),
    province INT,
    province_name VARCHAR(64),
    city INT,
    city_name VARCHAR(64),
    region INT,
    region_name VARCHAR(64),
    community INT,
    community_name VARCHAR(128),
    building_id INT,
    building_name VARCHAR(128),
    concentrator_id INT,
    concentrator_no VARCHAR(64),
    collector_id INT,
    collector_no VARCHAR(64),
    device_type_id INT,
    device_type_name VARCHAR(64),
    manufacturer_id INT,
    manufacturer_name VARCHAR(64),
    channel_number_id INT,
    channel_name VARCHAR(64),
    location VARCHAR(255),
    read_date INT,
    read_status VARCHAR(2),
    read_data VARCHAR(32),
    read_time DATETIME,
    last_valid VARCHAR(32),
    last_cost DOUBLE,
    status INT,
    date_create DATETIME,
    date_update DATETIME,
    create_by VARCHAR(64),
    update_by VARCHAR(64),
    INDEX idx_read_date_device (read_date, device_id)
);

CREATE TABLE IF NOT EXISTS sc_measuring_desc (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_type INT,
    measuring_id INT,
    measuring_code VARCHAR(64),
    measuring_name VARCHAR(64),
    measuring_desc VARCHAR(255),
    measuring_unit VARCHAR(32),
    measuring_data_type VARCHAR(32),
    status TINYINT,
    date_create DATETIME,
    date_update DATETIME,
    create_by VARCHAR(64),
    update_by VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS sc_measuring_data_def (
    measuring_desc INT NOT NULL,
    data_value VARCHAR(64) NOT NULL,
    data_name VARCHAR(128),
    PRIMARY KEY (measuring_desc, data_value)
);

CREATE TABLE IF NOT EXISTS sc_water_migrate_file (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    path VARCHAR(255),
    status INT,
    process_status INT,
    date_create DATETIME,
    date_update DATETIME
);

CREATE TABLE IF NOT EXISTS sc_water_migrate_file_item (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    file_name VARCHAR(512),
    customer_name VARCHAR(64),
    community VARCHAR(128),
    building VARCHAR(128),
    province VARCHAR(32),
    city VARCHAR(32),
    region VARCHAR(32),
    device_type VARCHAR(32),
    device_type_code VARCHAR(32),
    electronic_no VARCHAR(64),
    device_no VARCHAR(64),
    device_file_no VARCHAR(64),
    location VARCHAR(255),
    status INT,
    process_status INT,
    remark VARCHAR(255),
    date_create DATETIME
);

CREATE TABLE IF NOT EXISTS sc_meter_read_rate (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    stat_object VARCHAR(16) NOT NULL,
    period VARCHAR(8) NOT NULL,
    object_id INT NOT NULL,
    begin_day INT,
    end_day INT NOT NULL,
    record_count INT,
    read_count INT,
    read_rate DECIMAL(5,2),
    create_time DATETIME,
    UNIQUE KEY uk_stat (stat_object, period, object_id, end_day)
);

CREATE TABLE IF NOT EXISTS sc_meter_un_read (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    period VARCHAR(8) NOT NULL,
    building_id INT NOT NULL,
    begin_day INT,
    end_day INT NOT NULL,
    meter_count INT,
    un_read_meter_count INT,
    create_time DATETIME,
    UNIQUE KEY uk_stat (period, building_id, end_day)
);
