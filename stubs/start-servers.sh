#!/bin/bash
# Starts the hosts the app calls, as stand-ins: MariaDB (the back-office database behind the remote
# database connector) and standin.StandInServer (the connector and the update host) on 127.0.0.1:18088,
# with its HTTPS proxy on 18089.
set -e
cd "$(dirname "$0")/.."

if [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mariadb -e 'select 1' >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  nohup mysqld_safe >/dev/null 2>&1 &
  for i in $(seq 60); do mariadb -e 'select 1' >/dev/null 2>&1 && break; sleep 1; done
fi

mariadb -e "CREATE DATABASE IF NOT EXISTS cims;
CREATE USER IF NOT EXISTS 'cims'@'localhost' IDENTIFIED BY 'cims';
CREATE USER IF NOT EXISTS 'cims'@'127.0.0.1' IDENTIFIED BY 'cims';
GRANT ALL PRIVILEGES ON cims.* TO 'cims'@'localhost';
GRANT ALL PRIVILEGES ON cims.* TO 'cims'@'127.0.0.1';"
mariadb cims < src/main/rdc/schema.sql

listening() { (exec 3<>/dev/tcp/127.0.0.1/18088) 2>/dev/null; }
if ! listening; then
  mvn -q -B -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
  # The update host's certificate (updates.example), and a trust store that holds it for the app's tests
  rm -f target/standin.p12 target/standin-trust.p12
  keytool -genkeypair -alias updates -keyalg RSA -keysize 2048 -validity 3650 -dname CN=updates.example \
    -ext SAN=dns:updates.example -keystore target/standin.p12 -storepass standin -keypass standin
  keytool -exportcert -alias updates -keystore target/standin.p12 -storepass standin \
    | keytool -importcert -noprompt -alias updates -keystore target/standin-trust.p12 -storepass standin
  nohup java -cp "target/classes:$(cat target/classpath.txt)" standin.StandInServer > target/standin.log 2>&1 &
  for i in $(seq 60); do listening && break; sleep 1; done
  listening || { cat target/standin.log; exit 1; }
fi
echo "MariaDB and stand-in server running"
