package com.cydeza.zoniot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cydeza.zoniot.entity.MeterReadRecord;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.executor.XxlJobExecutor;
import com.xxl.job.core.log.XxlJobFileAppender;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The program's whole context against MariaDB, Redis and the Mongo stand-in, each test on empty
 * tables. Handlers run as the executor runs them: looked up by name, with a job log of their own.
 */
@SpringBootTest(properties = "task.chunk.size=2")
public abstract class ProgramTest {

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected MongoTemplate mongoTemplate;

    @Autowired
    protected StringRedisTemplate redis;

    @BeforeEach
    void emptyStores() {
        for (String table : jdbc.queryForList("SELECT table_name FROM information_schema.tables "
                + "WHERE table_schema = DATABASE() AND table_name LIKE 'sc\\_%'", String.class)) {
            jdbc.execute("DELETE FROM " + table);
        }
        mongoTemplate.dropCollection(MeterReadRecord.class);
        redis.getConnectionFactory().getConnection().flushDb();
    }

    /**
     * Runs a registered handler and returns its job log.
     */
    protected String runHandler(String name, String param) throws Exception {
        Path log = Files.createTempFile(name, ".log");
        XxlJobFileAppender.contextHolder.set(log.toString());
        try {
            ReturnT<String> result = XxlJobExecutor.loadJobHandler(name).execute(param);
            assertEquals(ReturnT.SUCCESS_CODE, result.getCode());
        } finally {
            XxlJobFileAppender.contextHolder.remove();
        }
        return Files.readString(log, StandardCharsets.UTF_8);
    }

    protected List<Map<String, Object>> rows(String sql, Object... args) {
        return jdbc.queryForList(sql, args);
    }
}
