/*
 * Produces long ids from Hutool's snowflake generator; the bean holds one generator, so successive
 * calls give increasing ids.
 */
package com.cydeza.zoniot.utils;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

import org.springframework.stereotype.Component;

/**
 * 雪花算法ID生成器
 */
@Component
public class SnowflakeIdWorker {

    private final Snowflake snowflake = IdUtil.getSnowflake();

    public long nextId() {
        return snowflake.nextId();
    }
}
