/*
 * Reads and writes plain string values in Redis through StringRedisTemplate; set stores a value
 * without expiry, and get returns null for a missing key.
 */
package com.cydeza.zoniot.utils;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis字符串读写
 */
@Component
public class RedisUtil {

    @Resource
    StringRedisTemplate stringRedisTemplate;

    public String get(String key) {
        return stringRedisTemplate.opsForValue().get(key);
    }

    public void set(String key, String value) {
        stringRedisTemplate.opsForValue().set(key, value);
    }
}
