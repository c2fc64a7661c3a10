#!/usr/bin/env bash
# Starts what the program runs with, installing it when missing: MariaDB and Redis from Debian's
# packages, and the Mongo stand-in of stubs/mongo. Creates the database and its user. Settings:
# DB_NAME, DB_USER, DB_PASSWORD (default zoniot for each), MONGO_PORT (default 27017).
set -eu
export PATH="$PATH:/usr/sbin:/sbin"
cd "$(dirname "$0")/.."
DB_NAME=${DB_NAME:-zoniot}
DB_USER=${DB_USER:-zoniot}
DB_PASSWORD=${DB_PASSWORD:-zoniot}
MONGO_PORT=${MONGO_PORT:-27017}

listening() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

wait_for() { # port name
  for _ in $(seq 1 120); do listening "$1" && return 0; sleep 1; done
  echo "services: $2 did not start on port $1" >&2
  return 1
}

if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server >/dev/null
fi

listening 3306 || service mariadb start
wait_for 3306 MariaDB
mariadb -e "CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` DEFAULT CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
  CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
  GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
  GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';"

listening 6379 || redis-server --bind 127.0.0.1 --port 6379 --daemonize yes >/dev/null
wait_for 6379 Redis

if ! listening "$MONGO_PORT"; then
  mvn -B -q -f stubs/mongo/pom.xml compile
  nohup mvn -B -q -f stubs/mongo/pom.xml exec:java -Dexec.args="127.0.0.1 $MONGO_PORT" \
    > "${TMPDIR:-/tmp}/zoniot-mongo-stand-in.log" 2>&1 &
fi
wait_for "$MONGO_PORT" "the Mongo stand-in"
echo "services: MariaDB, Redis and the Mongo stand-in are up"
