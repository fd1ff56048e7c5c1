<?php
// Stand-in for the app's server: the daily list, every entry of the table daily in order, as the
// JSON array of {"data": ...} objects that m_MySQL.Downloader reads.
require __DIR__ . '/../db.php';
header('Content-Type: application/json; charset=utf-8');
echo json_encode($db->query('SELECT data FROM daily ORDER BY id')->fetch_all(MYSQLI_ASSOC));
