<?php
// The stand-ins' connection to their MariaDB database (stubs/schema.sql), as stubs/start sets it up.
mysqli_report(MYSQLI_REPORT_ERROR | MYSQLI_REPORT_STRICT);
$db = new mysqli('localhost', 'dailylucky', 'dailylucky', 'dailylucky');
$db->set_charset('utf8mb4');
