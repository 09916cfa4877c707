#!/usr/bin/env bash
# Installs MariaDB from Debian's packages if it is missing, starts it, and creates the database
# and user that the parts use (settings overridable). Safe to run again: it changes nothing then.
set -euo pipefail
DB_NAME=${DB_NAME:-tdpaas}
DB_USER=${DB_USER:-tdpaas}
DB_PASSWORD=${DB_PASSWORD:-tdpaas}
SUDO=""
[ "$(id -u)" -eq 0 ] || SUDO=sudo

if ! command -v mariadbd >/dev/null 2>&1 && ! [ -x /usr/sbin/mariadbd ]; then
    $SUDO apt-get update -q
    DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q mariadb-server mariadb-client
fi

if ! mariadb-admin ping --silent >/dev/null 2>&1 && ! $SUDO mariadb-admin ping --silent >/dev/null 2>&1; then
    $SUDO mkdir -p /run/mysqld
    $SUDO chown mysql:mysql /run/mysqld 2>/dev/null || true
    if command -v service >/dev/null 2>&1 && $SUDO service mariadb start >/dev/null 2>&1; then
        :
    else
        $SUDO sh -c 'nohup mariadbd-safe >/dev/null 2>&1 &'
    fi
    for _ in $(seq 1 60); do
        $SUDO mariadb-admin ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
fi

$SUDO mariadb <<SQL
CREATE DATABASE IF NOT EXISTS \`${DB_NAME}\` DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS '${DB_USER}'@'localhost' IDENTIFIED BY '${DB_PASSWORD}';
CREATE USER IF NOT EXISTS '${DB_USER}'@'127.0.0.1' IDENTIFIED BY '${DB_PASSWORD}';
GRANT ALL PRIVILEGES ON *.* TO '${DB_USER}'@'localhost';
GRANT ALL PRIVILEGES ON *.* TO '${DB_USER}'@'127.0.0.1';
SQL
echo "MariaDB is up: database ${DB_NAME}, user ${DB_USER} on localhost:3306"
